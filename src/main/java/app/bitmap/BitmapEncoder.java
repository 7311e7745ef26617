/*
 * Encoder that compresses a Bitmap resource to a byte array at a fixed format and quality, then
 * wraps the bytes in a ByteArrayResource.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;
import app.image.codec.Options;
import app.resource.ByteArrayResource;

public class BitmapEncoder implements Encoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
	public final int quality;

	/**
	 * Fixed JPEG at quality 100.
	 */
	public BitmapEncoder() {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        this.format = format;
        this.quality = 100;
	}

	@Override
	public Resource<byte[]> encode(Resource<Bitmap> resource, Options options) {
		Bitmap bitmap = resource.get();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(this.format, this.quality, os);
        // The input resource is recycled once compression finishes, so the caller must not use the
        // bitmap after encode returns.
        resource.recycle();
		return new ByteArrayResource(os.toByteArray());
	}
}
