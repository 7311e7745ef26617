/*
 * Base resource that holds one non-null drawable. get returns a fresh drawable from the drawable's
 * constant state when it has one, and initialize prepares the underlying bitmap before it is first
 * drawn.
 */
package app.image.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Resource} wrapping an {@link Drawable}.
 *
 * @param <T> The type of {@link Drawable} wrapped by this resource.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
  }

  @Override
  public Object get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // A drawable without a constant state is returned as the same shared instance on every call.
    return constantState == null ? drawable : constantState.newDrawable();
  }

  @Override
  public void initialize() {
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else {
      // For an animated GIF, only the first frame's bitmap is prepared.
      if (drawable instanceof app.gif.AnimatedGifDrawable) {
        ((app.gif.AnimatedGifDrawable) drawable).getFirstFrame().prepareToDraw();
      }
    }
  }
}
