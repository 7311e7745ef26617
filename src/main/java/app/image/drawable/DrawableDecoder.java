/*
 * Accepts every source and wraps a Drawable in a DrawableSizeResource without resizing it. Width,
 * height and options are ignored, and a null source decodes to null.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

import app.image.codec.Options;
import app.image.codec.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/** Decodes {@link Drawable}s from arbitrary Drawables. */
public class DrawableDecoder implements ResourceDecoder {

  @Override
  public boolean handles(Object source, Options options) {
    return true;
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options) {
    Drawable drawable = (Drawable) source;
    return drawable != null ? new DrawableSizeResource(drawable) : null;
  }
}
