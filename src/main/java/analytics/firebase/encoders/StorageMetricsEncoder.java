/*
 * Writes the single field a of a y7.b_2 under the storageMetrics descriptor, tag 1 with DEFAULT
 * int encoding, into the encoder context given to encode. The descriptor and INSTANCE are built
 * once in the static initializer and shared across calls.
 */
package analytics.firebase.encoders;

import com.google.firebase.encoders.proto.Protobuf;

import descriptors.DescriptorProperties;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class StorageMetricsEncoder implements vc.d_2 {
  public static final StorageMetricsEncoder INSTANCE;
  public static final vc.c_2 storageMetricsDescriptor;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new StorageMetricsEncoder();
    Annotation storageMetricsTag = new com.google.firebase.encoders.proto.a_2(1, encoding);
    HashMap storageMetricsProperties = new HashMap<>();
    storageMetricsProperties.put(storageMetricsTag.annotationType(), storageMetricsTag);
    storageMetricsDescriptor =
        new vc.c_2("storageMetrics", DescriptorProperties.of(storageMetricsProperties), null);
  }

  /**
   * Casts both arguments without checks, then makes a single d call.
   */
  public void encode(Object o, Object o1) throws IOException {
    ((vc.e_2) o1).d(storageMetricsDescriptor, ((y7.b_2) o).a);
  }
}
