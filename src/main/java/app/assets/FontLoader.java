/*
 * Holds the font state for one drawable: a reusable key of type h, two typeface caches that start
 * empty (one keyed by h, one by name), a default file extension of ".ttf", and the AssetManager
 * taken from the hosting view's context.
 */
package app.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.data.h;

import z2.c_2;

public class FontLoader {
    public final h familyKey = new h();
    public final Map<h, Typeface> typefacesByKey = new HashMap<h, Typeface>();
    public final Map<String, Typeface> typefacesByName = new HashMap<String, Typeface>();
    public final AssetManager assets;
    public String extension = ".ttf";

    public FontLoader(Drawable.Callback callback) {
        // When the callback is not a View there is no context to read assets from, so the message
        // goes to c_2.a and assets stays null; anything reading assets must handle null.
        if (!(callback instanceof View)) {
            c_2.a("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

}
