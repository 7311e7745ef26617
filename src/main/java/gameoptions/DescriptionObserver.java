/*
 * Observes a nullable string resource id. It shows that string in the fragment's bottom
 * description text and hides the view completely when the id is null.
 */
package gameoptions;

import android.view.View;

import android.widget.TextView;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import androidx.lifecycle.Observer;
import app.ui.binding.GameOptionsBinding;
import checks.Preconditions;

public final /* synthetic */ class DescriptionObserver implements Observer {
    public final /* synthetic */ GameOptionsFragment f$0;

    public /* synthetic */ DescriptionObserver(GameOptionsFragment gameOptionsFragment) {
        this.f$0 = gameOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameOptionsFragment gameOptionsFragment = this.f$0;
        Integer num = (Integer) obj;
        // A null id leaves the previous text in place; only the visibility step below hides it.
        if (num != null) {
            int intValue = num.intValue();
            GameOptionsBinding gameOptionsBinding = gameOptionsFragment.viewBinding;
            if (gameOptionsBinding != null) {
                gameOptionsBinding.bottomDescriptionTextView.setText(intValue);
            } else {
                Preconditions.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        }
        // This step runs for both null and non-null ids, and it again throws if viewBinding is not
        // yet set.
        GameOptionsBinding gameOptionsBinding2 = gameOptionsFragment.viewBinding;
        if (gameOptionsBinding2 != null) {
            TextView textView = gameOptionsBinding2.bottomDescriptionTextView;
            Preconditions.checkNotNullExpressionValue(textView, "viewBinding.bottomDescriptionTextView");
            // GONE rather than INVISIBLE, so a missing description takes no layout space.
            textView.setVisibility(num != null ? View.VISIBLE : View.GONE);
            return;
        }
        Preconditions.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
