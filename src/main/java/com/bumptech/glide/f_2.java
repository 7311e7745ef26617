package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** A drawable {@link RequestBuilder} under the short names its callers use. */
public final class f_2 {
    private final RequestBuilder<Drawable> builder;

    f_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** Scales the image to fill the view, cropping what is beyond it. */
    public f_2 b() {
        return new f_2(builder.centerCrop());
    }

    /** Shown while loading. */
    public f_2 m(int drawableRes) {
        return new f_2(builder.placeholder(drawableRes));
    }

    /** Shown while loading; null shows none. */
    public f_2 n(Drawable drawable) {
        return new f_2(builder.placeholder(drawable));
    }

    /** Shown when the load fails. */
    public f_2 h(int drawableRes) {
        return new f_2(builder.error(drawableRes));
    }

    /** Loads into view. */
    public void E(ImageView view) {
        builder.into(view);
    }
}
