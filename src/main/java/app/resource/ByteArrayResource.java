/*
 * Wraps a non-null byte array as a j_2 resource: a() reports the array length, c() the byte[]
 * class, get() the same array instance, and b() does nothing.
 */
package app.resource;

import java.util.Objects;

import k3.j_2;

public class ByteArrayResource implements j_2<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public int a() {
        return bytes.length;
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void b() {
        // Do nothing.
    }
}
