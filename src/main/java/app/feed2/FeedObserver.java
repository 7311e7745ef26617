/*
 * Handles events for three screens, chosen by kind. For the two puzzle screens, kinds 0 and 1,
 * each emitted Unit stops the confetti animation and rewinds it to its start. For any other kind,
 * each comment-input state is forwarded to the comments fragment's view model.
 */
package app.feed2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.binding.FragmentFeedPuzzleBinding;

import com.torsaren.application.feed.BaseCommentsFragment;
import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.feed.FeedContentBaseViewModel;
import com.torsaren.application.feed.TacticsFragment;
import com.torsaren.application.feed.WriteCommentEditText;

public final class FeedObserver implements Observer {
    public final int kind;
    public final Object v;

    /**
     * fragment must match kind: ChooseTheMoveFragment for 0, TacticsFragment for 1,
     * BaseCommentsFragment for any other value.
     */
    public FeedObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.v = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            ChooseTheMoveFragment chooseTheMoveFragment = (ChooseTheMoveFragment) this.v;
            // The Unit carries no data; only the event's arrival matters.
            kotlin.Unit unit = (kotlin.Unit) obj;
            FragmentFeedPuzzleBinding fragmentFeedPuzzleBinding = chooseTheMoveFragment.viewBinding;
            if (fragmentFeedPuzzleBinding != null) {
                // Stopping first means the reset to progress 0 leaves the view on its first frame
                // instead of playing on from there.
                fragmentFeedPuzzleBinding.confettiAnimationView.cancelAnimation();
                // viewBinding is read again instead of reused, and each null read ends in the same
                // q-then-throw path.
                FragmentFeedPuzzleBinding fragmentFeedPuzzleBinding2 = chooseTheMoveFragment.viewBinding;
                if (fragmentFeedPuzzleBinding2 != null) {
                    fragmentFeedPuzzleBinding2.confettiAnimationView.setProgress(0.0f);
                } else {
                    // throw null raises a NullPointerException if q returns normally.
                    checks.Preconditions.q("viewBinding");
                    throw null;
                }
            } else {
                checks.Preconditions.q("viewBinding");
                throw null;
            }
        } else if (kind == 1) {
            TacticsFragment tacticsFragment = (TacticsFragment) this.v;
            // Same stop-and-rewind as kind 0, applied to the tactics screen's confetti view.
            kotlin.Unit unit2 = (kotlin.Unit) obj;
            FragmentFeedPuzzleBinding fragmentFeedPuzzleBinding3 = tacticsFragment.viewBinding;
            if (fragmentFeedPuzzleBinding3 != null) {
                fragmentFeedPuzzleBinding3.confettiAnimationView.cancelAnimation();
                FragmentFeedPuzzleBinding fragmentFeedPuzzleBinding4 = tacticsFragment.viewBinding;
                if (fragmentFeedPuzzleBinding4 != null) {
                    fragmentFeedPuzzleBinding4.confettiAnimationView.setProgress(0.0f);
                } else {
                    checks.Preconditions.q("viewBinding");
                    throw null;
                }
            } else {
                checks.Preconditions.q("viewBinding");
                throw null;
            }
        } else {
            BaseCommentsFragment baseCommentsFragment = (BaseCommentsFragment) this.v;
            WriteCommentEditText.State state = (WriteCommentEditText.State) obj;
            int classInit = BaseCommentsFragment.CLASS_INIT;
            checks.Preconditions.h(baseCommentsFragment, "this$0");
            FeedContentBaseViewModel viewModel = baseCommentsFragment.getViewModel();
            checks.Preconditions.g(state, "it");
            // The state reaches the view model unchanged; this branch touches no view itself.
            viewModel.onCommentTextChanged(state);
        }
    }
}
