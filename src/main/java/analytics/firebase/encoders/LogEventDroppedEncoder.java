/*
 * Writes a LogEventDropped into an encoder context as eventsDroppedCount under tag 1 and reason
 * under tag 3. Both descriptors and INSTANCE are set once in the static initializer and reused by
 * every encode call. Each tag annotation pairs its number with the DEFAULT int encoding and sits
 * in its descriptor's properties map under its annotation type.
 */
package analytics.firebase.encoders;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import descriptors.DescriptorProperties;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements vc.d_2 {

  public static final LogEventDroppedEncoder INSTANCE;

  public static final vc.c_2 eventsDroppedCountDescriptor;
  public static final vc.c_2 reasonDescriptor;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new LogEventDroppedEncoder();
    Annotation eventsDroppedCountTag = new com.google.firebase.encoders.proto.a_2(1, encoding);
    HashMap eventsDroppedCountProperties = new HashMap<>();
    eventsDroppedCountProperties.put(eventsDroppedCountTag.annotationType(), eventsDroppedCountTag);
    eventsDroppedCountDescriptor =
        new vc.c_2("eventsDroppedCount", DescriptorProperties.of(eventsDroppedCountProperties), null);
    // Reason uses tag 3, not 2, so this encoder writes no field number 2.
    Annotation reasonTag = new com.google.firebase.encoders.proto.a_2(3, encoding);
    HashMap reasonProperties = new HashMap<>();
    reasonProperties.put(reasonTag.annotationType(), reasonTag);
    reasonDescriptor = new vc.c_2("reason", DescriptorProperties.of(reasonProperties), null);
  }

  @Override
  public void encode(Object o, Object o1) throws IOException {
    LogEventDropped logEventDropped = (LogEventDropped) o;
    vc.e_2 objectEncoderContext = (vc.e_2) o1;
    // The count, field a, goes through c, and the reason, field b, goes through d, in tag order.
    objectEncoderContext.c(eventsDroppedCountDescriptor, logEventDropped.a);
    objectEncoderContext.d(reasonDescriptor, logEventDropped.b);
  }
}
