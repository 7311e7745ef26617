/*
 * Abstract type with no members beyond one empty, deprecated nested callback interface.
 */
package app.ads.legacy;

@Deprecated
public abstract class AdComponent {
    @Deprecated
    public interface AdComponentCallback {
    }
}
