/*
 * Shared no-op completion callback passed to MobileAds.initialize, which ignores the
 * initialization status it receives.
 */
package app.ads;

public final class EmptyInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final EmptyInitListener INSTANCE = new EmptyInitListener();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
