/*
 * Loads each URL string it receives into the article fragment's full-screen video web view. The
 * fragment's viewBinding must be set, and the URL is passed on without a null check.
 */
package app.feed2;

import androidx.lifecycle.Observer;

import app.ui.binding.FiveViews;
import checks.Preconditions;
import com.torsaren.application.custom_views.FullScreenVideoWebView;
import com.torsaren.application.feed.ArticleFragment;

public final class VideoUrlObserver implements Observer {

    public final ArticleFragment fragment;

    @Override
    public final void onChanged(Object value) {
       ArticleFragment articleFragment = fragment;
      String url = (String) value;
      FiveViews binding = articleFragment.viewBinding;
      if (binding == null) {
         Preconditions.throwUninitialized("viewBinding");
         throw null;
      }
      ((FullScreenVideoWebView) binding.webView).loadUrl(url);
   }

    public VideoUrlObserver(ArticleFragment fragment) {
        this.fragment = fragment;
    }
}
