/*
 * Turns view-model updates into effects on feed content fragments. These are opening an article
 * link in another app, stating whether a chosen puzzle move was right, swapping an updated feed
 * item and refreshing the footer counts, and dimming the tactics restart button. The constructor
 * kind selects the branch, and that branch casts the stored fragment and the incoming value to the
 * types it needs. A kind paired with the wrong fragment type therefore throws ClassCastException
 * at the first update.
 */
package app.feed2;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.feed.FeedItem;
import app.ui.binding.FragmentFeedPuzzleBinding;
import checks.Preconditions;
import com.torsaren.application.R;
import com.torsaren.application.feed.ArticleFragment;
import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedContentBaseFragment;
import com.torsaren.application.feed.FeedViewModel;
import com.torsaren.application.feed.TacticsFragment;
import app.chess.state.Answer;

import kotlin.Pair;

// The kind selects which fragment is updated and which value is expected.
public final class LinkObserver implements Observer {
    /**
     * 0: ArticleFragment with a Uri; 1: ChooseTheMoveFragment with an Answer; 2: any
     * FeedContentBaseFragment with a Pair of old and new FeedItem; anything else: TacticsFragment
     * with a Boolean.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch in onChanged.
     */
    public final Object fragment;

    public LinkObserver(FeedContentBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    ArticleFragment articleFragment = (ArticleFragment) fragment;
                    Uri uri = (Uri) value;
                    // A failure to start an activity, such as when no app handles the Uri, is
                    // caught and does not crash.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(268435456);
                        articleFragment.requireActivity().startActivity(intent);
                    } catch (Exception e) {
                        // No app can open this link, so it stays unopened.
                    }
                    return;
                }
            case 1:
                {
                    ChooseTheMoveFragment puzzleFragment = (ChooseTheMoveFragment) fragment;
                    Answer answer = (Answer) value;
                    if (answer != null) {
                        // A null Answer leaves the summary unchanged. Otherwise a correct answer
                        // selects puzzle_move_correct and an incorrect one puzzle_move_incorrect,
                        // each formatted with answer.san as its only argument.
                        int resId = answer.isCorrect ? R.string.puzzle_move_correct : R.string.puzzle_move_incorrect;
                        FragmentFeedPuzzleBinding binding = puzzleFragment.viewBinding;
                        if (binding == null) {
                            Preconditions.throwUninitialized("viewBinding");
                            throw null;
                        }
                        // viewBinding must already be set when a non-null answer arrives, or
                        // throwUninitialized ends the branch.
                        binding.summary.setText(puzzleFragment.getString(resId, answer.san));
                    }
                    return;
                }
            case 2:
                {
                    FeedContentBaseFragment contentFragment = (FeedContentBaseFragment) fragment;
                    Pair pair = (Pair) value;
                    FeedItem oldItem = (FeedItem) pair.getFirst();
                    FeedItem newItem = (FeedItem) pair.getSecond();
                    // The feed list gets the replacement first, and only then does the footer read
                    // likes, liked state, comments and views from the new item. The old item is
                    // used only as the first argument of replaceItem.
                    contentFragment.getFeedViewModel().replaceItem(oldItem, newItem);
                    contentFragment.getFooterView().bind(newItem.getLikes(), newItem.isLiked(),
                     newItem.getCommentsCount(), newItem.getViews());
                    return;
                }
            default:
                {
                    TacticsFragment tacticsFragment = (TacticsFragment) fragment;
                    Boolean enabled = (Boolean) value;
                    FragmentFeedPuzzleBinding binding = tacticsFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    Button restartButton = binding.restartButton;
                    Preconditions.requireValue(enabled, "it");
                    // Worked case: true gives full opacity 1.0 and false gives 0.32. The button
                    // stays visible and is only dimmed. The flag is checked before it is unboxed.
                    restartButton.setAlpha(enabled.booleanValue() ? 1.0F : 0.32F);
                    return;
                }
        }
    }
}
