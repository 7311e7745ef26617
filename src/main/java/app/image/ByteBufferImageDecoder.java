/*
 * Decodes an image from an InputStream by reading it fully into memory, copying the bytes into a
 * direct ByteBuffer and passing an ImageDecoder source built from that buffer to SourceDecoder.
 */
package app.image;

import android.graphics.ImageDecoder;

import app.image.codec.Options;
import app.image.codec.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import app.util.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final SourceDecoder decoder = new SourceDecoder();

    @Override
    public boolean handles(Object source, Options options) {
        return true;
    }

    @Override
    public Resource decode(Object source, int i, int i2, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        // Reuse the shared read buffer when another decode is not holding it.
        byte[] buffer = ByteArrayPool.BUFFER_REF.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        // Copies until read returns a negative count; a read of zero bytes writes an empty chunk
        // and the loop goes on.
        while (true) {
            int read = inputStream.read(buffer);
            if (read < 0) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
        // The buffer goes back to the shared slot only after reading ends, so no other decode uses
        // it meanwhile.
        ByteArrayPool.BUFFER_REF.set(buffer);
        byte[] bytes = outputStream.toByteArray();
        // put leaves the position at the end of the data, so position(0) rewinds it and the source
        // covers all the bytes.
        ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(bytes.length).put(bytes)).position(0));
        return this.decoder.decode(createSource, i, i2, options);
    }
}
