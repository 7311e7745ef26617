package app.image.codec;

import com.bumptech.glide.load.EncodeStrategy;

import app.image.codec.a_2;

import k3.j_2;

/**
 * Contract for an encoder of j_2-wrapped resources that also reports which EncodeStrategy applies
 * under given Options.
 */
public interface ResourceEncoder<T> extends a_2<j_2<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
