/*
 * Keeps image assets for one drawable, keyed by id, together with the folder they load from and
 * the view's Context, and lets bitmaps be attached to those assets. The constructor normalizes the
 * folder and chooses the map. setBitmap writes into that map under a lock shared by every
 * ImageLoader.
 */
package app.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import o2.b_2;
import o2.m_2;

import z2.c_2;

public class ImageLoader {
    public static final Object lock = new Object();
    public final Context context;
    public final String imageFolder;
    public final Map<String, m_2> images;
    public b_2 composition;

    public ImageLoader(Drawable.Callback callback, String folder, b_2 composition, Map<String, m_2> imageAssets) {
        // A non-empty folder without a trailing slash gets one: "images" becomes "images/",
        // "images/" stays as is, and null or "" is kept as given.
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            imageFolder = folder + "/";
        } else {
            imageFolder = folder;
        }

        // Without a View there is no Context, so images becomes a new empty map, context is null
        // and composition is left null.
        if (!(callback instanceof View)) {
            c_2.a("LottieDrawable must be inside of a view for images to work.");
            images = new HashMap<String, m_2>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        images = imageAssets;
        this.composition = composition;
    }

    // Stores the bitmap on the asset under the shared lock.
    public final Bitmap setBitmap(String id, Bitmap bitmap) {
        synchronized (lock) {
            // lock is static, so writes from all instances are serialized; an id missing from
            // images makes get return null and this line throw NullPointerException.
            images.get(id).e = bitmap;
            return bitmap;
        }
    }
}
