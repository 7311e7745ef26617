package com.bumptech.glide;

import android.content.Context;
import android.view.View;

/** {@link Glide}'s entry points under the short names their callers use. */
public final class b_2 {
    private b_2() {
    }

    /** The request manager of context. */
    public static g_2 d(Context context) {
        return new g_2(Glide.with(context));
    }

    /** The request manager of view's fragment or activity. */
    public static g_2 e(View view) {
        return new g_2(Glide.with(view));
    }
}
