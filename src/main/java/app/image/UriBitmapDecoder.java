/*
 * Turns android.resource URIs into bitmap resources: DrawableDecoder loads the drawable, and
 * DrawableToBitmapConverter renders it into a bitmap using the shared BitmapPool and the requested
 * width and height.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.image.codec.Options;
import app.image.codec.ResourceDecoder;
import app.image.drawable.DrawableDecoder;
import app.image.drawable.DrawableResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class UriBitmapDecoder implements ResourceDecoder {
    public final DrawableDecoder drawableDecoder;
    public final BitmapPool bitmapPool;

    public UriBitmapDecoder(DrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(Object source, Options options) {
        // Only the android.resource scheme is accepted; any other scheme, or a null one, returns
        // false.
        return "android.resource".equals(((Uri) source).getScheme());
    }

    @Override
    public Resource decode(Object source, int i, int i2, Options options) {
        Uri uri = (Uri) source;
        Resource decode = this.drawableDecoder.decode(uri, i, i2, options);
        // When DrawableDecoder yields nothing, null is returned without conversion.
        if (decode == null) {
            return null;
        }
        return DrawableToBitmapConverter.convert(this.bitmapPool, (Drawable) ((DrawableResource) decode).get(), i, i2);
    }
}
