/*
 * Routes a view click to one of four fragment actions, chosen by an int fixed at construction.
 */
package app.navigation3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.billing.NavigationUtils;
import com.torsaren.application.navigation.BaseToolbarFragment;
import com.torsaren.application.navigation.CustomDialogFragment;
import com.torsaren.application.play.game_end.GameEndFragment;
import com.torsaren.application.play.game_options.GameOptionsFragment;
import com.torsaren.application.profile.ProfileFragment;

/** Click listener shared by several fragments; {@code kind} selects which fragment action runs. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Fragment handler, int kind) {
        this.kind = kind;
        this.target = handler;
    }

    @Override
    public final void onClick(View view) {
        // kind and target must match, because each case casts target to a specific fragment type.
        // A mismatched pair throws ClassCastException only when the view is clicked.
        switch(this.kind) {
           case 0 : {
              BaseToolbarFragment fragment = (BaseToolbarFragment) this.target;
              NavigationUtils.navigate(fragment, fragment.getNavigationTarget());
              return;
           }
           case 1 : {
              GameEndFragment fragment = (GameEndFragment) this.target;
              // The click reaches the game-end model only while the fragment reports the action
              // enabled; otherwise it does nothing.
              if (fragment.isActionEnabled()) {
                 fragment.getGameEndModel().onActionClicked();
              }
              return;
           }
           case 2 : {
              // target is cast to GameOptionsFragment but used as a CustomDialogFragment, so only
              // close is called.
              CustomDialogFragment fragment = (GameOptionsFragment) this.target;
              fragment.close();
              return;
           }
           // Any kind other than 0, 1 or 2, negatives included, lands here and expects a
           // ProfileFragment.
           default : {
              ProfileFragment fragment = (ProfileFragment) this.target;
              fragment.getProfileModel().onButtonClicked();
              return;
           }
        }
     }
}
