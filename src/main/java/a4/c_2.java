package a4;

import b4.g_2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Receives the outcome of a load: {@link #a} with the loaded resource, {@link #b} with the failure.
 *
 * @param <R> The type of resource that is being loaded.
 */
public interface c_2<R> {
    /**
     * Called on failure. Both callbacks get the same model and target, plus whether this is the
     * first resource.
     */
    boolean b(
            GlideException e,
            Object model,
            g_2<R> target,
            boolean isFirstResource);

    /**
     * @param dataSource The data source the resource was obtained from.
     */
    boolean a(
            R resource,
            Object model,
            g_2<R> target,
            DataSource dataSource,
            boolean isFirstResource);
}
