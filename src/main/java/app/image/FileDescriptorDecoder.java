/*
 * Decodes from a ParcelFileDescriptor by wrapping it in b_2.b_3 with the held a_2's fields d and
 * c, then passing that, the requested sizes, the options and a_2.k to the held object's method a.
 */
package app.image;

import android.os.ParcelFileDescriptor;

import app.image.codec.Options;
import app.image.codec.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.a_2;
import com.bumptech.glide.load.resource.bitmap.b_2;

import java.io.IOException;

public final class FileDescriptorDecoder implements ResourceDecoder {
    public final a_2 downsampler;

    public FileDescriptorDecoder(a_2 downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, Options options) {
        // Accepts every source; the cast in decode requires a ParcelFileDescriptor.
        return true;
    }

    @Override
    public Resource decode(Object source, int i, int i2, Options options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        a_2 downsampler = this.downsampler;
        return downsampler.a(new b_2.b_3(parcelFileDescriptor, downsampler.d, downsampler.c), i, i2, options, a_2.k);
    }
}
