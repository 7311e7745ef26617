/*
 * Finds an image's orientation or type by running a list of header parsers over one stream in list
 * order and taking the first definite answer. Both methods mark the stream once and reset to that
 * mark after each parser, so every parser starts reading at the same byte; an empty list gives the
 * not-found value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import l3.b_2;

public final class ImageHeaderParserUtils {
    // Asks each parser in turn, rewinding the stream after every attempt; -1 if none can tell.
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Reset needs mark support, so such streams are first wrapped in a
        // RecyclableBufferedInputStream built with the given pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // A parser may read up to 5242880 bytes past this mark and still be rewound.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // This also runs on a successful return or a thrown IOException, so the caller
                // gets the stream back at the mark.
                inputStream.reset();
            }
        }
        return -1;
    }

    // Asks each parser in turn, rewinding the stream after every attempt; UNKNOWN if none can tell.
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // As in getOrientation, this rewinds on every exit, including the return above.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
