/*
 * Observer whose mode is fixed at construction. It either shows or hides the fragment's progress
 * indicator from a Boolean, or hands each observed value to a callback.
 */
package gameoptions;

import android.view.View;

import kotlin.jvm.functions.Function1;
import com.torsaren.application.play.game_options.GameOptionsFragment;

import androidx.lifecycle.Observer;
import app.ui.binding.GameOptionsBinding;
import checks.Preconditions;

/**
 * $r8$classId 0 toggles the progress indicator. Any other value forwards each value to the
 * Function1 in f$0.
 */
public final /* synthetic */ class ProgressObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ProgressObserver(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // 8 is View.GONE, the default; it becomes 0, View.VISIBLE, only for true.
        int i = 8;
        if (this.$r8$classId == 0) {
            GameOptionsFragment gameOptionsFragment = (GameOptionsFragment) this.f$0;
            Boolean bool = (Boolean) obj;
            GameOptionsBinding gameOptionsBinding = gameOptionsFragment.viewBinding;
            if (gameOptionsBinding != null) {
                View view = gameOptionsBinding.progressIndicator;
                Preconditions.checkNotNullExpressionValue(view, "viewBinding.progressIndicator");
                Preconditions.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    i = 0;
                }
                view.setVisibility(i);
                return;
            }
            // A value that arrives before the view binding exists ends in an exception.
            Preconditions.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        Function1 clickCallback = (Function1) this.f$0;
        // The value is passed through unchanged, so the callback must accept whatever type the
        // observed LiveData emits.
        Preconditions.checkNotNullExpressionValue(obj, "it");
        clickCallback.invoke(obj);
    }
}
