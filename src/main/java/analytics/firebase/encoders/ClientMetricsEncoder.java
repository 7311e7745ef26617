/*
 * Writes a y7.a_2 into an encoder context as four tagged fields: window (1), logSourceMetrics (2),
 * globalMetrics (3) and appNamespace (4). The four descriptors and INSTANCE are built once in the
 * static initializer and shared by every encode call. Each descriptor's properties hold one proto
 * tag annotation, keyed by its annotation type, that pairs the field number with the DEFAULT int
 * encoding.
 */
package analytics.firebase.encoders;

import com.google.firebase.encoders.proto.Protobuf;

import descriptors.DescriptorProperties;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class ClientMetricsEncoder implements vc.d_2 {
  public static final ClientMetricsEncoder INSTANCE;
  public static final vc.c_2 windowDescriptor;
  public static final vc.c_2 logSourceMetricsDescriptor;
  public static final vc.c_2 globalMetricsDescriptor;
  public static final vc.c_2 appNamespaceDescriptor;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new ClientMetricsEncoder();
    // Each of the four blocks follows one pattern: build the tag annotation, put it in a fresh map
    // under its annotation type, and wrap that map with DescriptorProperties.of.
    Annotation windowTag = new com.google.firebase.encoders.proto.a_2(1, encoding);
    HashMap windowProperties = new HashMap<>();
    windowProperties.put(windowTag.annotationType(), windowTag);
    windowDescriptor = new vc.c_2("window", DescriptorProperties.of(windowProperties), null);
    Annotation logSourceMetricsTag = new com.google.firebase.encoders.proto.a_2(2, encoding);
    HashMap logSourceMetricsProperties = new HashMap<>();
    logSourceMetricsProperties.put(logSourceMetricsTag.annotationType(), logSourceMetricsTag);
    logSourceMetricsDescriptor =
        new vc.c_2("logSourceMetrics", DescriptorProperties.of(logSourceMetricsProperties), null);
    Annotation globalMetricsTag = new com.google.firebase.encoders.proto.a_2(3, encoding);
    HashMap globalMetricsProperties = new HashMap<>();
    globalMetricsProperties.put(globalMetricsTag.annotationType(), globalMetricsTag);
    globalMetricsDescriptor =
        new vc.c_2("globalMetrics", DescriptorProperties.of(globalMetricsProperties), null);
    Annotation appNamespaceTag = new com.google.firebase.encoders.proto.a_2(4, encoding);
    HashMap appNamespaceProperties = new HashMap<>();
    appNamespaceProperties.put(appNamespaceTag.annotationType(), appNamespaceTag);
    appNamespaceDescriptor =
        new vc.c_2("appNamespace", DescriptorProperties.of(appNamespaceProperties), null);
  }

  @Override
  public void encode(Object o, Object o1) throws IOException {
    y7.a_2 clientMetrics = (y7.a_2) o;
    vc.e_2 context = (vc.e_2) o1;
    // Fields a to d map in order to tags 1 to 4, and all four go through d. Both casts are
    // unchecked, so an argument of another type fails with ClassCastException before anything is
    // written.
    context.d(windowDescriptor, clientMetrics.a);
    context.d(logSourceMetricsDescriptor, clientMetrics.b);
    context.d(globalMetricsDescriptor, clientMetrics.c);
    context.d(appNamespaceDescriptor, clientMetrics.d);
  }
}
