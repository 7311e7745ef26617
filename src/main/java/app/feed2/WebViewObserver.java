/*
 * Updates two kinds of fragment, chosen by the constructor kind. Kind 0 switches an article
 * fragment between its web view and an offline indicator according to an offline flag. Any other
 * kind sets the tactics puzzle title to show whose move it is from a piece color. The stored
 * fragment and the value are cast to the types that kind expects.
 */
package app.feed2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.binding.FiveViews;
import app.ui.binding.FragmentFeedPuzzleBinding;
import checks.Preconditions;
import com.torsaren.application.R;
import com.torsaren.application.custom_views.FullScreenVideoWebView;
import com.torsaren.application.feed.ArticleFragment;
import com.torsaren.application.feed.FeedContentBaseFragment;
import com.torsaren.application.feed.PuzzleTitleView;
import com.torsaren.application.feed.TacticsFragment;
import com.torsaren.sdk.board.PieceColor;

// The kind selects which fragment is updated and which value is expected.
public final class WebViewObserver implements Observer {
    public final int kind;
    public final Object fragment;

    public WebViewObserver(FeedContentBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    ArticleFragment articleFragment = (ArticleFragment) this.fragment;
                    Boolean offline = (Boolean) value;
                    FiveViews binding = articleFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View webView = (FullScreenVideoWebView) binding.webView;
                    Preconditions.requireValue(webView, "viewBinding.webView");
                    // !offline unboxes the flag, so null throws NullPointerException here. Worked
                    // case: false shows the web view and hides the indicator; true does the
                    // reverse. Both hidden states use GONE, so the hidden view takes no space.
                    boolean online = !offline;
                    int visible = 0;
                    webView.setVisibility(online ? View.VISIBLE : View.GONE);
                    FiveViews binding1 = articleFragment.viewBinding;
                    if (binding1 == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View offlineIndicator = (LinearLayout) binding1.offlineIndicator;
                    Preconditions.requireValue(offlineIndicator, "viewBinding.offlineIndicator");
                    // visible is 0, the value of View.VISIBLE.
                    offlineIndicator.setVisibility(!offline.booleanValue() ? View.GONE : visible);
                    return;
                }
            default:
                {
                    TacticsFragment tacticsFragment = (TacticsFragment) this.fragment;
                    PieceColor color = (PieceColor) value;
                    // Every color other than WHITE, null included, selects the black to move
                    // string.
                    int resId = (color == PieceColor.WHITE)
                             ? R.string.feed_puzzle_white_to_move
                             : R.string.feed_puzzle_black_to_move;
                    FragmentFeedPuzzleBinding binding = tacticsFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    PuzzleTitleView title = binding.title;
                    Preconditions.requireValue(color, "it");
                    title.bindNextMove(color, resId);
                    return;
                }
        }
    }
}
