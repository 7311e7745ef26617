/*
 * Observes a Boolean expanded flag and switches the fragment's options layout between two
 * ConstraintSets: f$1 when true, f$2 when false. It then sets the visibility of the expanded and
 * collapsed headers, the extra options container and the bottom separator. The view model in f$3
 * decides whether the expanded header may show at all.
 */
package gameoptions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import androidx.lifecycle.Observer;
import app.ui.binding.GameOptionsBinding;
import checks.Preconditions;
import kotlin.Lazy;

public final /* synthetic */ class HeaderVisibilityObserver implements Observer {
    public final /* synthetic */ GameOptionsFragment f$0;
    public final /* synthetic */ ConstraintSet f$1;
    public final /* synthetic */ ConstraintSet f$2;
    public final /* synthetic */ GameOptionsViewModel f$3;

    public /* synthetic */ HeaderVisibilityObserver(GameOptionsFragment gameOptionsFragment, ConstraintSet constraintSet, ConstraintSet constraintSet2, GameOptionsViewModel lazyValue) {
        this.f$0 = gameOptionsFragment;
        this.f$1 = constraintSet;
        this.f$2 = constraintSet2;
        this.f$3 = lazyValue;
    }

    @Override
    public final void onChanged(Object obj) {
        GameOptionsFragment gameOptionsFragment = this.f$0;
        ConstraintSet constraintSet = this.f$1;
        ConstraintSet constraintSet2 = this.f$2;
        GameOptionsViewModel lazyValue = this.f$3;
        Boolean bool = (Boolean) obj;
        GameOptionsBinding gameOptionsBinding = gameOptionsFragment.viewBinding;
        // 8 is View.GONE; it is the hidden value for the collapsed header and the options
        // container.
        int i2 = 8;
        if (gameOptionsBinding != null) {
            if (!bool.booleanValue()) {
                // Reassigning the local set lets one applyTo call serve both states.
                constraintSet = constraintSet2;
            }
            // The second binding read supplies the layout root for applyTo; the first supplies the
            // individual views.
            GameOptionsBinding gameOptionsBinding2 = gameOptionsFragment.viewBinding;
            if (gameOptionsBinding2 != null) {
                constraintSet.applyTo(gameOptionsBinding2.constraintLayout);
                View view = gameOptionsBinding.headerExpanded;
                Preconditions.checkNotNullExpressionValue(view, "headerExpanded");
                // The expanded header shows only when the flag is true and the view model has a
                // rating range.
                view.setVisibility((bool.booleanValue() && lazyValue.getHasRatingRange()) ? View.VISIBLE : View.GONE);
                View view2 = gameOptionsBinding.headerCollapsed;
                Preconditions.checkNotNullExpressionValue(view2, "headerCollapsed");
                // This is the exact complement of the expanded header's condition, so exactly one
                // of the two headers is visible.
                view2.setVisibility((!bool.booleanValue() || !lazyValue.getHasRatingRange()) ? View.VISIBLE : i2);
                View view3 = gameOptionsBinding.moreOptionsContainer;
                Preconditions.checkNotNullExpressionValue(view3, "moreOptionsContainer");
                view3.setVisibility(bool.booleanValue() ? View.VISIBLE : i2);
                View view4 = gameOptionsBinding.bottomViewSeparator;
                Preconditions.checkNotNullExpressionValue(view4, "bottomViewSeparator");
                // INVISIBLE when expanded keeps the separator's space in the layout, unlike the
                // GONE used for the other views.
                view4.setVisibility(bool.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
