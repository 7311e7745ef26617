/*
 * Declares two empty nested listener interfaces with no methods, usable only as types.
 */
package app.ads.legacy;

@Deprecated
public interface AdCallbacks {
    public interface ImageListener {
    }

    public interface MediaListener {
    }
}
