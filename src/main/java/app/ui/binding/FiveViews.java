/*
 * Holds views from one of two layouts, and the constructor used decides which fields are set.
 * Fields the chosen constructor does not set stay null, so readers must check for null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torsaren.application.custom_views.FullScreenVideoWebView;
import com.torsaren.application.feed.FeedItemFooterView;

/**
 * Five looked-up views of a layout: the article screen (fragment_article, ArticleFragment) or a
 * theme button (settings_theme_button, ThemeButton, which reads only its checkmark).
 */
public final class FiveViews {
    public final ConstraintLayout root;
    public final FeedItemFooterView footer;
    public final LinearLayout offlineIndicator;
    public final CircularProgressIndicator progressIndicator;
    public final FullScreenVideoWebView webView;
    public final ImageView checkmark;

    /**
     * Article-screen form: fills footer, offline indicator, progress indicator and web view, and
     * leaves checkmark null.
     */
    public FiveViews(ConstraintLayout root, FeedItemFooterView footer, LinearLayout offlineIndicator,
            CircularProgressIndicator progressIndicator, FullScreenVideoWebView webView) {
        this.root = root;
        this.footer = footer;
        this.offlineIndicator = offlineIndicator;
        this.progressIndicator = progressIndicator;
        this.webView = webView;
        this.checkmark = null;
    }

    /**
     * Theme-button form: keeps only root and checkmark. content, textGuideline and textView go
     * into no field, and the four article fields are null.
     */
    public FiveViews(ConstraintLayout root, ImageView checkmark, ImageView content, Guideline textGuideline, TextView textView) {
        this.root = root;
        this.checkmark = checkmark;
        this.footer = null;
        this.offlineIndicator = null;
        this.progressIndicator = null;
        this.webView = null;
    }
}
