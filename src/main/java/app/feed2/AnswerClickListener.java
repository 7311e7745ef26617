/*
 * Handles two kinds of button tap, chosen by kind. Kind 0 sends the Answer this button stands for
 * to the move-choice screen's view model. Any other kind reads three text fields from a binding
 * and passes their text to the account-creation view model.
 */
package app.feed2;

import android.view.View;

import app.chess.state.Answer;
import app.ui.binding.PlayerSummaryBinding2;

import com.torsaren.application.feed.ChooseTheMoveFragment;
import com.torsaren.application.profile.sign_in.CreateAccountFragment;
import com.torsaren.application.profile.sign_in.CreateAccountViewModel;
import com.google.android.material.textfield.TextInputEditText;

public final class AnswerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object v;
    public final Object extra;

    /**
     * obj and obj2 must suit kind: fragment and Answer for 0, binding and Lazy view model
     * otherwise; the casts run only on click.
     */
    public AnswerClickListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.v = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ChooseTheMoveFragment chooseTheMoveFragment = (ChooseTheMoveFragment) this.v;
            Answer answer = (Answer) this.extra;
            int classInit = ChooseTheMoveFragment.DEFAULT_INDEX;
            checks.Preconditions.h(chooseTheMoveFragment, "this$0");
            checks.Preconditions.h(answer, "$answer");
            chooseTheMoveFragment.getViewModel2().onAnswerClicked(answer);
        } else {
            // v is a binding whose three rating-named fields are cast to TextInputEditText, and
            // extra lazily supplies the CreateAccountViewModel.
            PlayerSummaryBinding2 playerSummaryBinding2 = (PlayerSummaryBinding2) this.v;
            kotlin.Lazy lazyValue = (kotlin.Lazy) this.extra;
            int classInit = CreateAccountFragment.CLASS_INIT;
            checks.Preconditions.h(playerSummaryBinding2, "$viewBinding");
            // Arguments are read in the order thirdRating, firstRating, secondRating;
            // String.valueOf turns a null getText result into the text "null" instead of throwing.
            checks.Preconditions.h(lazyValue, "$viewModel\u0024delegate");
            ((CreateAccountViewModel) lazyValue.getValue()).onCreateAccountButtonClicked(String.valueOf(((TextInputEditText) playerSummaryBinding2.thirdRating).getText()), String.valueOf(((TextInputEditText) playerSummaryBinding2.firstRating).getText()), String.valueOf(((TextInputEditText) playerSummaryBinding2.secondRating).getText()));
        }
    }
}
