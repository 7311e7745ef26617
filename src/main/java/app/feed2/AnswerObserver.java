/*
 * Applies view-model updates to three kinds of feed fragment. Kind 0 navigates from an article
 * fragment using the NavDirections it receives. Kind 1 switches a choose-the-move puzzle between
 * showing its answer options and showing its restart button and summary. Any other kind plays a
 * tactics result sound and, on a correct answer, a confetti animation. The kind is fixed at
 * construction, so each instance stays on one branch for its whole life.
 */
package app.feed2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.billing.NavigationUtils;
import app.util2.ArrayUtils;
import app.ui.binding.FragmentFeedPuzzleBinding;
import checks.Preconditions;
import com.torsaren.application.R;
import com.torsaren.application.feed.ArticleFragment;
import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedContentBaseFragment;
import com.torsaren.application.feed.TacticsFragment;
import com.torsaren.application.sound.SoundPlayer;

import java.util.List;

// The kind selects which fragment is updated and which value is expected.
public final class AnswerObserver implements Observer {
    /**
     * 0 and 1 select the article and choose-the-move branches; every other value falls through to
     * the tactics branch.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside onChanged. A kind paired with the wrong fragment type
     * throws ClassCastException at the first update, not at construction.
     */
    public final Object fragment;

    public AnswerObserver(FeedContentBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        int visible = 0;
        switch (kind) {
            case 0:
                {
                    ArticleFragment articleFragment = (ArticleFragment) this.fragment;
                    androidx.navigation.NavDirections directions = (androidx.navigation.NavDirections) value;
                    // The two destination ids, the fragment's own layout id and the article
                    // comments id, go to NavigationUtils.navigate together with the directions.
                    List idList = ArrayUtils.toUnmodifiableList(new Integer[] {articleFragment.getLayoutId(),
                     R.id.article_comments_fragment});
                    Preconditions.requireValue(directions, "it");
                    NavigationUtils.navigate(articleFragment, idList, directions);
                    return;
                }
            case 1:
                {
                    ChooseTheMoveFragment puzzleFragment = (ChooseTheMoveFragment) this.fragment;
                    // The value is unboxed without a null check, so a null value throws
                    // NullPointerException at the first visibility call.
                    Boolean enabled = (Boolean) value;
                    FragmentFeedPuzzleBinding binding = puzzleFragment.viewBinding;
                    // viewBinding is read from the fragment again for every view rather than
                    // cached. When it is null, the branch ends in throwUninitialized. The throw
                    // null after it tells the compiler that this path stops here.
                    if (binding == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View answersContainer = binding.answersContainer;
                    Preconditions.requireValue(answersContainer, "viewBinding.answersContainer");
                    // Worked case: true shows the answers container and title and hides the
                    // restart button and summary; false does the reverse, so only one group is
                    // visible at a time. INVISIBLE keeps the hidden views' layout space.
                    answersContainer.setVisibility(!enabled.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                    FragmentFeedPuzzleBinding binding1 = puzzleFragment.viewBinding;
                    if (binding1 == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View restartButton = binding1.restartButton;
                    Preconditions.requireValue(restartButton, "viewBinding.restartButton");
                    restartButton.setVisibility(enabled.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                    FragmentFeedPuzzleBinding binding2 = puzzleFragment.viewBinding;
                    if (binding2 == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View title = binding2.title;
                    Preconditions.requireValue(title, "viewBinding.title");
                    title.setVisibility(!enabled.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                    FragmentFeedPuzzleBinding binding3 = puzzleFragment.viewBinding;
                    if (binding3 == null) {
                        Preconditions.throwUninitialized("viewBinding");
                        throw null;
                    }
                    View summary = binding3.summary;
                    Preconditions.requireValue(summary, "viewBinding.summary");
                    // visible holds 0, the value of View.VISIBLE, so false shows the summary just
                    // as the restart button is shown.
                    summary.setVisibility(enabled.booleanValue() ? View.INVISIBLE : visible);
                    return;
                }
            default:
                {
                    TacticsFragment tacticsFragment = (TacticsFragment) this.fragment;
                    Boolean correct = (Boolean) value;
                    SoundPlayer soundPlayer = tacticsFragment.soundPlayer;
                    // Without a sound player the sound is skipped, but the confetti step below
                    // still runs.
                    if (soundPlayer != null) {
                        Preconditions.requireValue(correct, "correct");
                        soundPlayer.play(correct.booleanValue() ? R.raw.puzzle_correct : R.raw.puzzle_incorrect);
                    }
                    // The check is repeated because the one inside the sound branch is skipped
                    // when there is no player. A null result must be caught before the if unboxes
                    // it.
                    Preconditions.requireValue(correct, "correct");
                    if (correct) {
                        FragmentFeedPuzzleBinding binding = tacticsFragment.viewBinding;
                        if (binding == null) {
                            Preconditions.throwUninitialized("viewBinding");
                            throw null;
                        }
                        // Only a correct answer gets confetti; an incorrect one gets the sound
                        // alone.
                        binding.confettiAnimationView.playAnimation();
                    }
                    return;
                }
        }
    }
}
