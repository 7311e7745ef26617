/*
 * Identity encoder with a shared instance, plus a one-element array holding the platform
 * orientation attribute.
 */
package app.bitmap;

import com.bumptech.glide.load.engine.Resource;
import app.image.codec.Options;

/** Returns the given resource unchanged. */
public class PassthroughEncoder implements Encoder {
	public static final PassthroughEncoder instance = new PassthroughEncoder();

	public static final int[] orientationAttrs = new int[] {
		android.R.attr.orientation
	};

    @Override
    public Resource encode(Resource resource, Options options) {
        return resource;
    }
}
