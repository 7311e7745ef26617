package app.image.codec;

import android.content.Context;

import app.image.codec.b_2;

import k3.j_2;

/**
 * Contract for transforming a j_2-wrapped resource, given a Context and a target width and height.
 */
public interface Transformation<T> extends b_2 {
    j_2<T> transform(Context context, j_2<T> resource, int width, int height);
}
