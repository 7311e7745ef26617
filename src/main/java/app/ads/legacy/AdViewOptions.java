/*
 * Immutable set of ad view settings. The nested Builder exposes public mutable fields that already
 * hold defaults, and the constructor copies each of them once into a matching final field.
 * Changing the builder afterwards does not alter an instance that was already built.
 */
package app.ads.legacy;

import g8.p_2;

@Deprecated
public final class AdViewOptions {
    public final boolean requestMultipleImages;
    public final int mediaAspectRatio;
    public final int imageScaleType;
    public final boolean returnUrlsForImageAssets;
    public final int adChoicesPlacement;
    public final p_2 videoOptions;
    public final boolean startMuted;

    public static final class Builder {
        public p_2 videoOptions = null;
        public boolean requestMultipleImages = false;
        /**
         * The defaults are -1 for aspect ratio, 0 for image scale type and 1 for choices
         * placement; these raw ints are copied unchanged with no range check.
         */
        public int mediaAspectRatio = -1;
        public int imageScaleType = 0;
        public boolean returnUrlsForImageAssets = false;
        public int adChoicesPlacement = 1;
        public boolean startMuted = false;
    }

    /**
     * videoOptions is copied by reference, so the builder and the built options point at the same
     * p_2 object.
     */
    public AdViewOptions(Builder builder) {
        this.requestMultipleImages = builder.requestMultipleImages;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.imageScaleType = builder.imageScaleType;
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
    }
}
