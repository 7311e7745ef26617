/*
 * FrameLayout subclass constructed with a null Context. Its overrides for adding, removing and
 * reordering children, touch dispatch and visibility changes are all final. Each one executes
 * throw null, which raises a NullPointerException instead of reaching FrameLayout.
 */
package app.ads.legacy;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@Deprecated
public final class LegacyAdFrame extends FrameLayout {
    /**
     * Protected in a final class, so only code in this package can create an instance.
     */
    protected LegacyAdFrame() {
        super(null);
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        throw null;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void bringChildToFront(View view) {
        throw null;
    }

    @Override // android.view.ViewGroup
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        throw null;
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int i) {
        throw null;
    }

    @Override // android.view.ViewGroup
    public final void removeAllViews() {
        throw null;
    }

    @Override // android.view.ViewGroup
    public final void removeView(View view) {
        throw null;
    }
}
