/*
 * Applies one view-model value to a feed content fragment's views. A loading flag toggles an
 * article's progress indicator. A piece color sets the choose-the-move title to the side to move.
 * A string fills the tactics fragment's tester info text. The constructor kind selects the branch
 * and the casts of the stored fragment and the value.
 */
package app.feed2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.FiveViews;
import app.ui.binding.FragmentFeedPuzzleBinding;
import checks.Preconditions;
import com.torsaren.application.R;
import com.torsaren.application.feed.ArticleFragment;
import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedContentBaseFragment;
import com.torsaren.application.feed.PuzzleTitleView;
import com.torsaren.application.feed.TacticsFragment;
import com.torsaren.sdk.board.PieceColor;
import com.google.android.material.progressindicator.CircularProgressIndicator;

// The kind selects which fragment is updated and which value is expected.
public final class LoadingObserver implements Observer {
    public final int kind;
    public final Object fragment;

    public LoadingObserver(FeedContentBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    ArticleFragment articleFragment = (ArticleFragment) this.fragment;
                    Boolean loading = (Boolean) value;
                    FiveViews binding = articleFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View progressIndicator = (CircularProgressIndicator) binding.progressIndicator;
                    Preconditions.requireValue(progressIndicator, "viewBinding.progressIndicator");
                    Preconditions.requireValue(loading, "it");
                    // GONE rather than INVISIBLE, so the indicator takes no layout space when
                    // nothing is loading. The flag is checked before unboxing.
                    progressIndicator.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                }
            case 1:
                {
                    ChooseTheMoveFragment puzzleFragment = (ChooseTheMoveFragment) this.fragment;
                    PieceColor color = (PieceColor) value;
                    FragmentFeedPuzzleBinding binding = puzzleFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    PuzzleTitleView title = binding.title;
                    Preconditions.requireValue(color, "it");
                    // The text is always feed_puzzle_choose_best_move, whatever the color. The
                    // color only goes to bindNextMove, unlike the tactics title, which picks a
                    // white or black to move string.
                    title.bindNextMove(color, R.string.feed_puzzle_choose_best_move);
                    return;
                }
            default:
                {
                    TacticsFragment tacticsFragment = (TacticsFragment) this.fragment;
                    String text = (String) value;
                    FragmentFeedPuzzleBinding binding = tacticsFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    // The string reaches setText unchecked, so null is passed straight through.
                    binding.testerInfoTextView.setText(text);
                    return;
                }
        }
    }
}
