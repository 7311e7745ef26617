/*
 * Holds five views exactly as passed, in constructor order, in fields typed Object, so each reader
 * must cast a field back to its view class before use.
 */
package app.ui.binding;

import android.view.View;

public final class BigTextStyle {
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;

    public BigTextStyle(View firstView,
                        View secondView,
                        View thirdView,
                        View fourthView,
                        View fifthView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }
}
