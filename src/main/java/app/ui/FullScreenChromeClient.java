/*
 * WebChromeClient that routes a WebView's full-screen video views to a FullScreenVideoWebView.
 * onShowCustomView first ends any current full-screen state. When the view's FullScreenClient
 * accepts the new view, it then records that view, the scroll position and the orientation
 * listener's target. onHideCustomView exits full screen.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

import app.ui.support.OrientationListener;
import com.torsaren.application.custom_views.FullScreenVideoWebView;

public final class FullScreenChromeClient extends WebChromeClient {
    public final FullScreenVideoWebView fullScreenView;

    public FullScreenChromeClient(FullScreenVideoWebView fullScreenVideoWebView) {
        this.fullScreenView = fullScreenVideoWebView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Fall back to a 1x1 bitmap when the WebView has no poster.
        Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
        return defaultVideoPoster == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) : defaultVideoPoster;
    }

    @Override
    public void onHideCustomView() {
        this.fullScreenView.exitFullScreen(true);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (view != null) {
            // Read before onHideCustomView runs exitFullScreen, so the stored position is the one
            // at the time of the request.
            int scrollY = this.fullScreenView.getScrollY();
            onHideCustomView();
            FullScreenVideoWebView fullScreenView = this.fullScreenView;
            if (fullScreenView.customView == null) {
                FullScreenVideoWebView.FullScreenClient fullScreenClient = fullScreenView.getFullScreenClient();
                // The full-screen client takes over the custom view only if it accepts it.
                if (fullScreenClient != null && fullScreenClient.showCustomView(view)) {
                    fullScreenView.customViewScrollY = scrollY;
                    fullScreenView.customView = view;
                    OrientationListener orientationListener = fullScreenView.orientationListener;
                    orientationListener.view = view;
                    // The orientation listener is pointed at the new view before it is enabled.
                    orientationListener.orientationEventListener.enable();
                    return;
                }
            }
        }
        // Reached for a null view, a custom view still in place, or a client that is absent or
        // refuses.
        super.onShowCustomView(view, customViewCallback);
    }
}
