/*
 * Converts a resource of one type into a resource of another, guided by Options.
 */
package app.bitmap;

import com.bumptech.glide.load.engine.Resource;
import app.image.codec.Options;

public interface Encoder<Z, R> {
	Resource<R> encode(Resource<Z> resource, Options options);
}
