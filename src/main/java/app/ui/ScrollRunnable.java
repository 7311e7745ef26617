/*
 * Scrolls the given FullScreenVideoWebView to a vertical position fixed at construction when run.
 */
package app.ui;

import android.webkit.WebView;

import com.torsaren.application.custom_views.FullScreenVideoWebView;

public final class ScrollRunnable implements Runnable {
    public final FullScreenVideoWebView webView;
    public final int scrollY;

    @Override
    public final void run() {
        WebView webView = this.webView;
        // The horizontal scroll is always reset to 0.
        webView.scrollTo(0, this.scrollY);
    }

    public ScrollRunnable(FullScreenVideoWebView webView, int scrollY) {
        this.webView = webView;
        this.scrollY = scrollY;
    }
}
