package file;

import app.image.codec.Options;
import app.image.codec.ResourceDecoder;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoder that accepts any input in handles and wraps the File unchanged in a FileResource.
 * Width, height and options are ignored, and a non-File input throws ClassCastException in decode.
 */
public class FileResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object o, Options options) {
        File file = (File) o;
        return true;
    }

    @Override
    public Resource decode(Object o, int width, int height, Options options) {
        File file = (File) o;
        return new FileResource(file);
    }
}
