/*
 * Writes the result of a() on a u7.o_2 under one clientMetrics descriptor, which vc.c_2.a builds
 * from just the name string.
 */
package analytics.firebase.encoders;

import java.io.IOException;

public final class ClientMetricsFieldEncoder implements vc.d_2 {

  public static final ClientMetricsFieldEncoder INSTANCE = new ClientMetricsFieldEncoder();
  public static final vc.c_2 clientMetricsDescriptor = vc.c_2.a("clientMetrics");

  public void encode(Object o, Object o1) throws IOException {
    ((vc.e_2) o1).d(clientMetricsDescriptor, ((u7.o_2) o).a());
  }
}
