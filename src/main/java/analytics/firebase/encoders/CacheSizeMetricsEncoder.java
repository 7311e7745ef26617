/*
 * Writes a y7.d_2 into the encoder context given to encode, using two descriptors built once in
 * the static initializer and shared by every call through INSTANCE. Each descriptor holds one
 * proto tag annotation that pairs its field number with the DEFAULT int encoding.
 */
package analytics.firebase.encoders;

import com.google.firebase.encoders.proto.Protobuf;

import descriptors.DescriptorProperties;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Encodes {@link y7.d_2} messages as the proto fields currentCacheSizeBytes (1) and
 * maxCacheSizeBytes (2).
 */
public final class CacheSizeMetricsEncoder implements vc.d_2 {

  public static final CacheSizeMetricsEncoder INSTANCE;
  public static final vc.c_2 currentCacheSizeBytesDescriptor;
  public static final vc.c_2 maxCacheSizeBytesDescriptor;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    INSTANCE = new CacheSizeMetricsEncoder();
    // The tag annotation is put in a fresh map under its own annotation type, and
    // DescriptorProperties.of wraps that map as the descriptor's properties; the block for tag 2
    // repeats this pattern.
    Annotation currentCacheSizeBytesTag = new com.google.firebase.encoders.proto.a_2(1, encoding);
    HashMap currentCacheSizeBytesProperties = new HashMap<>();
    currentCacheSizeBytesProperties.put(
        currentCacheSizeBytesTag.annotationType(), currentCacheSizeBytesTag);
    currentCacheSizeBytesDescriptor =
        new vc.c_2(
            "currentCacheSizeBytes", DescriptorProperties.of(currentCacheSizeBytesProperties), null);
    Annotation maxCacheSizeBytesTag = new com.google.firebase.encoders.proto.a_2(2, encoding);
    HashMap maxCacheSizeBytesProperties = new HashMap<>();
    maxCacheSizeBytesProperties.put(maxCacheSizeBytesTag.annotationType(), maxCacheSizeBytesTag);
    maxCacheSizeBytesDescriptor =
        new vc.c_2("maxCacheSizeBytes", DescriptorProperties.of(maxCacheSizeBytesProperties), null);
  }

  public void encode(Object obj, Object ctx) throws IOException {
    y7.d_2 cacheSizeMetrics = (y7.d_2) obj;
    vc.e_2 dataEncoder = (vc.e_2) ctx;

    // Field a goes under tag 1 before field b under tag 2. Both go through c, unlike the d calls
    // most other encoders here make.
    dataEncoder.c(currentCacheSizeBytesDescriptor, cacheSizeMetrics.a);
    dataEncoder.c(maxCacheSizeBytesDescriptor, cacheSizeMetrics.b);
  }
}
