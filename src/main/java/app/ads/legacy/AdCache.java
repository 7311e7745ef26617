/*
 * Holds one shared static WeakHashMap whose entries drop once their keys become unreachable.
 */
package app.ads.legacy;

import java.util.WeakHashMap;

@Deprecated
public final class AdCache {
    public static final WeakHashMap cache = new WeakHashMap();
}
