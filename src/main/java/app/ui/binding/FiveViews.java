package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.custom_views.FullScreenVideoWebView;
import com.torsaren.application.feed.FeedItemFooterView;

/** The views of the article screen (fragment_article), looked up by ArticleFragment. */
public final class FiveViews {
    public final ConstraintLayout root;
    public final FeedItemFooterView footer;
    public final LinearLayout offlineIndicator;
    public final CircularProgressIndicator progressIndicator;
    public final FullScreenVideoWebView webView;

    public FiveViews(ConstraintLayout root, FeedItemFooterView footer, LinearLayout offlineIndicator,
            CircularProgressIndicator progressIndicator, FullScreenVideoWebView webView) {
        this.root = root;
        this.footer = footer;
        this.offlineIndicator = offlineIndicator;
        this.progressIndicator = progressIndicator;
        this.webView = webView;
    }
}
