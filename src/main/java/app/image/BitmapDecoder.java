/*
 * Wraps an already decoded Bitmap as a resource: decode casts the source to Bitmap and hands it to
 * BitmapResource, which reports its byte size through Glide's Util.getBitmapByteSize.
 */
package app.image;

import android.graphics.Bitmap;

import app.image.codec.Options;
import app.image.codec.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) {
        // Accepts every source and option set; a source that is not a Bitmap fails only later, at
        // the cast in decode.
        return true;
    }

    @Override
    public Resource decode(Object source, int i, int i2, Options options) {
        Bitmap bitmap = (Bitmap) source;
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Object get() {
            return this.bitmap;
        }

        @Override
        public int getSize() {
            // The size is computed from the bitmap on each call, not stored.
            return Util.getBitmapByteSize(this.bitmap);
        }

        @Override
        public void recycle() {
        }
    }
}
