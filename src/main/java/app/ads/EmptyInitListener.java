package app.ads;

/**
 * Shared listener for AdMobAdapter.attach; the status passed to a is ignored.
 */
public final class EmptyInitListener implements l8.b_2 {
    public static final EmptyInitListener INSTANCE = new EmptyInitListener();

    @Override // l8.b_2
    public final void a(l8.a_2 status) {
    }
}
