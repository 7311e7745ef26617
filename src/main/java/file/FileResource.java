/*
 * Wraps a File, which must not be null, as a resource. get returns that File, the resource class
 * is the file's runtime class, the size is always 1, and recycle does nothing.
 */
package file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {
    public final Object file;
    @Override
    public Class getResourceClass() {
        return file.getClass();
    }
    @Override
    public void recycle() {
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Object get() {
        return file;
    }

    public FileResource(File file) {
        // Throws NullPointerException with this message when file is null.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }
}
