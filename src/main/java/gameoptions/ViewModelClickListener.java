/*
 * Click listener that tells the GameOptionsViewModel held in a Lazy that its button was clicked;
 * which view fired is ignored.
 */
package gameoptions;

import android.view.View;

import com.torsaren.application.play.game_options.GameOptionsFragment;

import checks.Preconditions;
import kotlin.Lazy;

public final /* synthetic */ class ViewModelClickListener implements View.OnClickListener {
    public final /* synthetic */ Lazy f$0;

    public /* synthetic */ ViewModelClickListener(Lazy lazyValue) {
        this.f$0 = lazyValue;
    }

    @Override
    public final void onClick(View view) {
        // Reading the Lazy here defers the view model lookup until the first click.
        Lazy lazyValue = this.f$0;
        Preconditions.checkNotNullParameter(lazyValue, "$viewModel$delegate");
        ((GameOptionsViewModel) lazyValue.getValue()).onButtonClicked();
    }
}
