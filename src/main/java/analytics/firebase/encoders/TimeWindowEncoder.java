/*
 * Writes a y7.e_2 into an encoder context as startMs under tag 1 and endMs under tag 2. INSTANCE
 * and both descriptors are built once in the static initializer. Each descriptor carries a tag
 * annotation with the DEFAULT int encoding, keyed in its properties map by annotation type.
 */
package analytics.firebase.encoders;

import com.google.firebase.encoders.proto.Protobuf;

import descriptors.DescriptorProperties;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class TimeWindowEncoder implements vc.d_2 {
  public static final TimeWindowEncoder INSTANCE;
  public static final vc.c_2 startMsDescriptor;
  public static final vc.c_2 endMsDescriptor;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new TimeWindowEncoder();
    Annotation startMsTag = new com.google.firebase.encoders.proto.a_2(1, encoding);
    HashMap startMsProperties = new HashMap<>();
    startMsProperties.put(startMsTag.annotationType(), startMsTag);
    startMsDescriptor = new vc.c_2("startMs", DescriptorProperties.of(startMsProperties), null);
    Annotation endMsTag = new com.google.firebase.encoders.proto.a_2(2, encoding);
    HashMap endMsProperties = new HashMap<>();
    endMsProperties.put(endMsTag.annotationType(), endMsTag);
    endMsDescriptor = new vc.c_2("endMs", DescriptorProperties.of(endMsProperties), null);
  }

  @Override
  public void encode(Object o, Object o1) throws IOException {
    y7.e_2 metricsState = (y7.e_2) o;
    vc.e_2 context = (vc.e_2) o1;
    // Field a goes under startMs before field b under endMs, and both go through c.
    context.c(startMsDescriptor, metricsState.a);
    context.c(endMsDescriptor, metricsState.b);
  }
}
