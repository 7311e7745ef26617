/*
 * Builds a loaded web view from five untyped fields. The six-argument constructor fills them, and
 * zza_2 passes context, adRequest, adConfig and callbacks to p70.a. zza_2 then wraps the result in
 * a c40 future, attaches a listener holding that future, starts loading url and returns the
 * future. The two view constructors reuse the same fields for layout views and fix type at 2 or 1.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.board.BoardView;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import p9.ak;
import p9.c40;
import p9.i70;
import p9.i9_2;
import p9.l80;
import p9.mj1;
import p9.n70;
import p9.p70;
import p9.r70;
import p9.xj1;

public final class AdWebViewLoader implements mj1 {

    /**
     * Cast to Context by zza_2; the view constructors put their root view here instead.
     */
    public final Object context;

    public final Object adRequest;

    public final Object adConfig;

    public final Object callbacks;

    public final Object url;

    /** Вариант содержимого, заданный конструктором. */
    public final int type;

    /**
     * Stores values as given. zza_2 casts them later, so an argument of the wrong type fails there
     * with ClassCastException, not here.
     */
    public AdWebViewLoader(Object context, Object adRequest, Object adConfig, Object callbacks, Object url, int type) {
        this.type = type;
        this.context = context;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.callbacks = callbacks;
        this.url = url;
    }

    // Создаёт рекламный WebView и загружает в него url.
    @Override
    public xj1 zza_2() throws zzcna {
        p70 webViewFactory = m8.p_2.C.d;
        i70 webview = p70.a((Context) this.context, l80.a(), "", false, false, (i9_2) this.adRequest, null, (zzcgv) this.adConfig, null, null, (e3.v_2) this.callbacks, new ak(), null, null);
        // The listener installed next receives this future, and it is attached before loadUrl so
        // load events cannot arrive before it exists.
        c40 adFuture = new c40(webview);
        ((n70) ((r70) webview).X()).E = new hd.r_2(adFuture, 5);
        ((r70) webview).y.loadUrl((String) this.url);
        // Returned while the page may still be loading; callers wait on the future, not on this
        // call.
        return adFuture;
    }

    /**
     * Fields: root in context, the first TextView in url, the ImageView in callbacks, the switch
     * in adRequest, the second TextView in adConfig.
     */
    public AdWebViewLoader(View root, TextView textView, ImageView imageView, SwitchMaterial switchMaterial, TextView textView2) {
        this.type = 2;
        this.context = root;
        this.url = textView;
        this.callbacks = imageView;
        this.adRequest = switchMaterial;
        this.adConfig = textView2;
    }

    /**
     * Here the two TextViews land in url and callbacks, unlike the type 2 constructor, which uses
     * url and adConfig.
     */
    public AdWebViewLoader(ConstraintLayout root, BoardView boardView, MaterialButton button, TextView textView, TextView textView2) {
        this.type = 1;
        this.context = root;
        this.adRequest = boardView;
        this.adConfig = button;
        this.url = textView;
        this.callbacks = textView2;
    }
}
