package app.play.callbacks;

import android.view.View;

import com.torsaren.application.animations.SlideAnimator;
import com.torsaren.application.play.AnalysisEngineLinesView;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.sdk.board.Square;

import androidx.lifecycle.Observer;
import app.ui.binding.PlayFragmentBinding;
import checks.Preconditions;
import app.model.Optional;
import app.model.User;
import app.ui.support.AnimatedVisibilityState;

import java.util.Iterator;

import kotlin.Pair;

/**
 * One observer class serves several LiveData sources; kind picks the branch and decides what
 * target and the value must be.
 */
public final class PlayFragmentObserver implements Observer {
    public final int kind;
    public final Object target;

    public PlayFragmentObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                PlayFragment playFragment = (PlayFragment) this.target;
                User user = (User) ((Pair) obj).component1();
                Boolean isHighlighted = (Boolean) ((Pair) obj).component2();
                // Reading the binding before it is assigned throws instead of continuing.
                PlayFragmentBinding binding = playFragment.viewBinding;
                if (binding == null) {
                    Preconditions.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                binding.opponentView.bindOpponent(user, isHighlighted);
                return;
            }
            case 1: {
                AnimatedVisibilityState animatedVisibilityState = (AnimatedVisibilityState) obj;
                PlayFragment playFragment = (PlayFragment) this.target;
                // Without animation the state is applied at once. Bottom-bar Z is 1 while the
                // lines view is shown and 0 otherwise.
                if (!animatedVisibilityState.animate) {
                    Iterable bottomBarViews = playFragment.bottomBarViews;
                    if (bottomBarViews == null) {
                        Preconditions.throwUninitializedProperty("bottomBarViews");
                        throw null;
                    }
                    Iterator it = bottomBarViews.iterator();
                    while (it.hasNext()) {
                        ((View) it.next()).setTranslationZ(animatedVisibilityState.visible ? 1.0f : 0.0f);
                    }
                    PlayFragmentBinding binding = playFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    AnalysisEngineLinesView analysisEngineLinesView = binding.analysisEngineLinesView;
                    Preconditions.checkNotNullExpressionValue(analysisEngineLinesView, "viewBinding.analysisEngineLinesView");
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE. Hiding keeps the view's layout
                    // space.
                    analysisEngineLinesView.setVisibility(!animatedVisibilityState.visible ? 4 : 0);
                    return;
                } else if (animatedVisibilityState.visible) {
                    // Bottom-bar Z is raised before the slide starts, matching the non-animated
                    // visible case.
                    Iterable bottomBarViews = playFragment.bottomBarViews;
                    if (bottomBarViews == null) {
                        Preconditions.throwUninitializedProperty("bottomBarViews");
                        throw null;
                    }
                    Iterator iterator = bottomBarViews.iterator();
                    while (iterator.hasNext()) {
                        ((View) iterator.next()).setTranslationZ(1.0f);
                    }
                    SlideAnimator slideAnimator = SlideAnimator.instance;
                    PlayFragmentBinding binding = playFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    AnalysisEngineLinesView analysisEngineLinesView2 = binding.analysisEngineLinesView;
                    Preconditions.checkNotNullExpressionValue(analysisEngineLinesView2, "viewBinding.analysisEngineLinesView");
                    SlideAnimator.Direction direction = SlideAnimator.Direction.UP;
                    PlayFragmentBinding binding2 = playFragment.viewBinding;
                    if (binding2 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    // Slide distance is the view's current height, which is 0 if it has not been
                    // laid out yet.
                    int height = binding2.analysisEngineLinesView.getHeight();
                    SlideAnimator.slideInDefault(slideAnimator, analysisEngineLinesView2, direction, height, 0, true, null, 40);
                    return;
                } else {
                    SlideAnimator slideAnimator2 = SlideAnimator.instance;
                    PlayFragmentBinding binding = playFragment.viewBinding;
                    if (binding == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    AnalysisEngineLinesView analysisEngineLinesView3 = binding.analysisEngineLinesView;
                    Preconditions.checkNotNullExpressionValue(analysisEngineLinesView3, "viewBinding.analysisEngineLinesView");
                    SlideAnimator.Direction direction2 = SlideAnimator.Direction.DOWN;
                    PlayFragmentBinding binding2 = playFragment.viewBinding;
                    if (binding2 == null) {
                        Preconditions.throwUninitializedProperty("viewBinding");
                        throw null;
                    }
                    int height2 = binding2.analysisEngineLinesView.getHeight();
                    // Passes a runnable that puts bottom-bar Z back to 0; it is not reset here.
                    SlideAnimator.slideOutDefault(slideAnimator2, analysisEngineLinesView3, direction2, height2, 0, true, 0, new BottomBarResetRunnable(playFragment), 40);
                    return;
                }
            }
            // Any kind other than 0 and 1 lands here and expects an Optional square. An empty
            // value passes null as the selected square.
            default: {
                PlayBoardBinder playBoardBinder = (PlayBoardBinder) this.target;
                Optional optional = (Optional) obj;
                Preconditions.checkNotNullParameter(playBoardBinder, "this$0");
                playBoardBinder.boardView.setSelectedSquare((Square) optional.value);
                return;
            }
        }
    }
}
