/*
 * Three untyped slots plus a label, read as different types by each method. bind puts a root
 * ConstraintLayout and two TextViews in them. e and g relay a mediation adapter result or error to
 * the object in caption. A completes or fails a c40 after a web view load, and h turns a string
 * result into a kw0 event. With label 8, toString prints a name and a linked list of values. The
 * methods cast without checking, so an instance works only with the methods matching the
 * constructor that filled its slots.
 */
package app.ui.binding;

import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;
import com.google.android.gms.internal.ads.z_2;
import com.google.android.gms.internal.ads.zzekr;

import java.util.Arrays;

import p9.an;
import p9.c40;
import p9.cd1;
import p9.dw;
import p9.e91;
import p9.h2_2;
import p9.h80;
import p9.i00;
import p9.i70;
import p9.jw0;
import p9.ki0;
import p9.kw0;
import p9.lx;
import p9.o90;
import p9.ow1;
import p9.ro0;
import p9.sx;
import p9.tx;
import p9.u30;
import p9.uj1;
import p9.v12;
import p9.w12;
import p9.zm0;

public final class DescriptionValueBinding implements s8.c_2, r8.e_2, ki0, h80, uj1, zm0 {
    // Variant selector; decides the behaviour of d_4 and toString.
    public final int label;
    public final Object caption;
    public Object avatar;
    public Object container;

    public DescriptionValueBinding(Object caption,
                                   Object avatar,
                                   Object container,
                                   int label) {
        this.label = label;
        this.caption = caption;
        this.avatar = avatar;
        this.container = container;
    }

    /**
     * id always holds the last id tried, so the exception names the first required view that is
     * missing: description_text_view if it is absent, otherwise value_text_view.
     */
    public static DescriptionValueBinding bind(View view) {
        int id = R.id.description_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);

        if (textView != null) {
            id = R.id.value_text_view;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new DescriptionValueBinding((ConstraintLayout) view, textView, textView2, 1);
            }
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Meaningful only for instances from bind, where caption holds the root.
     */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) this.caption;
    }

    /**
     * With a non-null adapter, stores it in container's B, calls f() on caption and returns a tx
     * over avatar; a RemoteException there is logged and the tx is still returned. With null,
     * reports through caption.q and returns null whether or not q throws.
     */
    @Override
    public Object e(Object adapter) {
        r8.u_2 mediationAd = (r8.u_2) adapter;
        if (adapter != null) {
            try {
                ((sx) this.container).B = mediationAd;
                ((lx) this.caption).f();
            } catch (RemoteException e) {
                u30.e("", e);
            }

            return new tx((dw) this.avatar);
        }
        u30.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
        try {
            ((lx) this.caption).q("Adapter returned null.");
            return null;
        } catch (RemoteException e) {
            u30.e("", e);
            return null;
        }
    }

    /**
     * Forwards error.a() to caption; a RemoteException is logged and not rethrown, so the caller
     * never sees it.
     */
    @Override
    public void g(g8.a_2 error) {
        try {
            ((lx) this.caption).u(error.a());
        } catch (RemoteException e) {
            u30.e("", e);
        }
    }

    /**
     * Label 5 passes caption and two strings to an e91 listener; every other label takes the w12
     * branch and casts the slots as v12, h2_2 and ow1.
     */
    @Override
    public void d_4(Object listener) {
        switch (label) {
            case 5:
                ((e91) listener).h((i00) this.caption, (String) this.avatar, (String) this.container);
                return;
            default:
                ((w12) listener).f((v12) this.caption, (h2_2) this.avatar, (ow1) this.container);
                return;
        }
    }

    @Override
    public void s(Throwable th) {
    }

    /**
     * On success, hands request.a.a to the web view's p() object when both are non-null, then
     * completes future with its own z. On failure, fails it with a zzekr carrying a fixed message.
     */
    @Override
    public void A(boolean loaded) {
        ro0 request = (ro0) this.caption;
        i70 webView = (i70) this.avatar;
        c40 future = (c40) this.container;
        // throw null raises NullPointerException, so a null request fails before the load result
        // is examined.
        if (request == null) {
            throw null;
        }
        if (loaded) {
            if (request.a.a != null && webView.p() != null) {
                webView.p().g4(request.a.a);
            }
            future.a(future.z);
            return;
        }
        future.b(new zzekr(1, "Html video Web View failed to load."));
    }

    @Override
    public void h(Object result) {
        String accessToken = (String) result;
        // When x().k0 is false, the token goes straight to avatar and no event is built.
        i70 webView = (i70) this.caption;
        if (!webView.x().k0) {
            ((cd1) this.avatar).a(accessToken, null);
            return;
        }
        m8.p_2 services = m8.p_2.C;
        long now = services.j.b();
        String adUnitId = webView.G().b;

        boolean enabled = services.g.h(webView.getContext());
        // mode becomes 2 when services.g.h is true for the view's context, or when it is false but
        // both the an.K4 flag and x().T are true; otherwise it stays 1. Example: h false, K4 true,
        // T false gives 1.
        int mode = 1;
        if (!enabled) {
            if (((Boolean) n8.o_2.d.c.a(an.K4)).booleanValue() && webView.x().T) {
                mode = 2;
            }
        } else {
            mode = 2;
        }

        kw0 event = new kw0(now, adUnitId, accessToken, mode);
        ((jw0) this.container).f(event);
    }

    /**
     * With label 8, prints the name, then each node value from head.A onward inside braces,
     * separated by ", ". Other labels fall back to Object.toString.
     */
    @Override
    public String toString() {
        int type = label;
        if (type == 8) {
            StringBuilder sb = new StringBuilder(32);
            sb.append((String) this.caption);
            sb.append('{');
            z_2 head = (z_2) this.avatar;
            boolean separatorNeeded = false;
            for (z_2 node = (z_2) head.A; node != null; node = (z_2) node.A) {
                Object obj = node.z;

                sb.append(separatorNeeded ? ", " : "");
                // deepToString on a one-element wrapper expands nested arrays, and the outer
                // brackets it adds are cut by skipping the first and last character. Example:
                // int[]{1, 2} gives "[[1, 2]]", appended as "[1, 2]".
                if (obj != null && obj.getClass().isArray()) {
                    String arr = Arrays.deepToString(new Object[]{obj});
                    sb.append(arr, 1, arr.length() - 1);
                } else {
                    sb.append(obj);
                }
                separatorNeeded = true;
            }
            sb.append('}');
            return sb.toString();
        }
        return super.toString();
    }

    /**
     * Takes the slots in the order container, caption, avatar, unlike the four-argument
     * constructor; the a_2 argument is not stored.
     */
    public DescriptionValueBinding(Object container, Object caption, Object avatar, int type, android.support.v4.media.a_2 marker) {
        this.label = type;
        this.container = container;
        this.caption = caption;
        this.avatar = avatar;
    }

    /**
     * Both fields start as the same z_2 node; avatar keeps it as the head that toString walks.
     */
    public DescriptionValueBinding(String name) {
        this.label = 8;
        this.container = this.avatar = new z_2(6);
        this.caption = name;
    }

    /**
     * Sets only caption; avatar and container remain null.
     */
    public DescriptionValueBinding(o90 binding) {
        this.label = 4;
        this.caption = binding;
    }
}
