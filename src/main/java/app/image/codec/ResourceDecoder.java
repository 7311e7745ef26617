/*
 * Contract for decoding a source of type T into a j_2 holding Z at a requested width and height,
 * plus a handles check against the given Options.
 */
package app.image.codec;

import java.io.IOException;

import k3.j_2;

public interface ResourceDecoder<T, Z> {
    j_2<Z> decode(T source, int width, int height, Options options) throws IOException;

    boolean handles(T source, Options options) throws IOException;
}
