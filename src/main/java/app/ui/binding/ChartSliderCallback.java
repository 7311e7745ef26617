package app.ui.binding;

import android.view.View;

import com.torsaren.application.charts.ChartView;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.zzfek;
import com.google.android.material.slider.Slider;

import p9.i01;
import p9.lb1;
import p9.t91;
import p9.ww0;

/**
 * Holds four objects and, when zza runs, calls b.b on the i01 stored in animatorListener, passing
 * startX as t91, roundedLayout as w_2 and startY as ww0.
 */
public final class ChartSliderCallback implements lb1 {

    public final Object animatorListener;
    public final Object roundedLayout;
    public final Object startX;
    public final Object startY;

    /**
     * The views stored here must still satisfy the casts in zza, or zza throws ClassCastException.
     */
    public ChartSliderCallback(View animatorListener, ChartView roundedLayout, View startX, Slider startY) {
        this.animatorListener = animatorListener;
        this.roundedLayout = roundedLayout;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * Arguments come in the order animatorListener, startX, roundedLayout, startY, which differs
     * from the typed constructor above.
     */
    public ChartSliderCallback(Object animatorListener, Object startX, Object roundedLayout, Object startY) {
        this.animatorListener = animatorListener;
        this.roundedLayout = roundedLayout;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void zza() throws zzfek {
        ((i01) animatorListener).b.b((t91) startX, (w_2) roundedLayout, (ww0) startY);
    }
}
