/*
 * Adapts a Bitmap resource into a BitmapDrawable resource: size, recycling and initialization are
 * forwarded to the wrapped Bitmap resource, and only get builds a drawable, from the stored
 * Resources and the wrapped bitmap.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resource<Bitmap> bitmapResource;
    public final Resources resources;

    public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> resource) {
        // A null input yields null instead of a wrapper, so callers can pass a missing result
        // straight through.
        if (resource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, resource);
    }

    public BitmapDrawableResource(Resources resources, Resource<Bitmap> resource) {
        Objects.requireNonNull(resources, "Argument must not be null");
        this.resources = resources;
        this.bitmapResource = resource;
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public Object get() {
        // Each call builds a new BitmapDrawable around the same wrapped bitmap.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        Resource<Bitmap> resource = this.bitmapResource;
        // Initialization is forwarded only when the wrapped resource supports it; otherwise
        // nothing happens.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }
}
