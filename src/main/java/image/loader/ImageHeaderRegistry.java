/*
 * Holds the collaborators for reading image headers: a list of Glide ImageHeaderParser instances,
 * a Registry, an arrayPool object and a ContentResolver, all fixed at construction.
 */
package image.loader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import defaults.EmptyDefaults;

import java.util.List;

public class ImageHeaderRegistry {
    public final Registry registry;
    public final l3.b_2 arrayPool;
    public final ContentResolver resolver;

    public final List<ImageHeaderParser> headerParsers;

    public ImageHeaderRegistry(
            List<ImageHeaderParser> headerParsers,
            Registry registry,
            l3.b_2 arrayPool,
            ContentResolver resolver
    ) {
        this.registry = registry;
        this.arrayPool = arrayPool;
        this.resolver = resolver;

        // The parser list is stored as given, so later changes the caller makes to that list are
        // visible through this field.
        this.headerParsers = headerParsers;
    }

    /**
     * One shared EmptyDefaults instance, created when the class loads.
     */
    public static final EmptyDefaults defaults = new EmptyDefaults();
}
