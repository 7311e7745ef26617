/*
 * A bitmap transformation that delegates to InAppMessageInfo.fitCenter and is keyed for caching by
 * a fixed ID string.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class FitCenter extends ResourcesCompat {
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every instance writes the same bytes, so all FitCenter instances share one cache key.
        messageDigest.update(ID);
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        return InAppMessageInfo.fitCenter(bitmapPool, bitmap, i, i2);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FitCenter;
    }

    @Override
    public int hashCode() {
        // Constant because equals treats all FitCenter instances as equal, and equal objects must
        // share a hash code.
        return 1572326941;
    }
}
