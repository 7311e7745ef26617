package app.image.drawable;

import android.graphics.drawable.Drawable;

/**
 * A simple wrapper to allow wrapping arbitrary {@link Drawable}s in a {@link
 * app.image.resource.Resource}.
 */
public final class DrawableSizeResource extends DrawableResource<Drawable> {
  public DrawableSizeResource(Drawable drawable) {
    super(drawable);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public int getSize() {
    // Estimated at 4 bytes per pixel, so 100x50 gives 20000; the result is never below 1.
    final int bytesPerPixel = 4;
    final int minimumSize = 1;
    return Math.max(
        minimumSize, bytesPerPixel * drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
  }
}
