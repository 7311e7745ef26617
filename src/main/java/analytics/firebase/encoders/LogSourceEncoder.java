/*
 * Builds two tagged descriptors once in the static initializer, and every encode call on the
 * shared INSTANCE uses them to write a y7.c_2 into an encoder context. Each descriptor wraps,
 * through DescriptorProperties.of, a map that holds one tag annotation with the DEFAULT int
 * encoding, keyed by its annotation type.
 */
package analytics.firebase.encoders;

import com.google.firebase.encoders.proto.Protobuf;

import descriptors.DescriptorProperties;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Encodes {@link y7.c_2} messages as the proto fields logSource (1) and logEventDropped (2).
 */
public final class LogSourceEncoder implements vc.d_2 {

  public static final LogSourceEncoder INSTANCE;
  public static final vc.c_2 logSourceDescriptor;
  public static final vc.c_2 logEventDroppedDescriptor;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new LogSourceEncoder();
    Annotation logSourceTag = new com.google.firebase.encoders.proto.a_2(1, encoding);
    HashMap logSourceProperties = new HashMap<>();
    logSourceProperties.put(logSourceTag.annotationType(), logSourceTag);
    logSourceDescriptor = new vc.c_2("logSource", DescriptorProperties.of(logSourceProperties), null);
    Annotation logEventDroppedTag = new com.google.firebase.encoders.proto.a_2(2, encoding);
    HashMap logEventDroppedProperties = new HashMap<>();
    logEventDroppedProperties.put(logEventDroppedTag.annotationType(), logEventDroppedTag);
    logEventDroppedDescriptor =
        new vc.c_2("logEventDropped", DescriptorProperties.of(logEventDroppedProperties), null);
  }

  public void encode(Object obj, Object ctx) throws IOException {
    y7.c_2 logSource = (y7.c_2) obj;
    vc.e_2 dataEncoder = (vc.e_2) ctx;

    // Field a goes under logSource and field b under logEventDropped, both through d. A wrong
    // argument type throws ClassCastException in the casts above, before either write.
    dataEncoder.d(logSourceDescriptor, logSource.a);
    dataEncoder.d(logEventDroppedDescriptor, logSource.b);
  }
}
