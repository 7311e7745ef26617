/*
 * Binds the create-account-or-sign-in layout. inflate inflates it without a parent and passes the
 * views found by id to an eighteen-parameter constructor, which keeps twelve of them. Parameter
 * names don't follow what is passed: the create-account button arrives in the one named
 * frameLayout, and the settings button in imageButton. Edits must therefore follow positions, not
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.SocialAuthButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class MainScreenBinding {
    public final FrameLayout root;
    public final SocialAuthButton socialAuthButton;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final BoardView boardView;
    public final ConstraintLayout constraintLayout;
    /**
     * Typed as plain View, so callers cast to reach button or image methods; back_button arrives
     * declared as a TextView.
     */
    public final View backButton, settingsButton, logoImage, createAccountButton, signInButton;

    /** The create-account-or-sign-in screen: its layout, with the views looked up by id. */
    public static MainScreenBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied to any
        // container here; the result is cast to FrameLayout.
        View v = inflater.inflate(com.torsaren.application.R.layout.fragment_create_account_or_sign_in, null, false);
        // firstView, secondView and thirdView are always null when built here. So are the six
        // constructor parameters that are never stored.
        return new MainScreenBinding((FrameLayout) v, v.findViewById(com.torsaren.application.R.id.settings_button),
                v.findViewById(com.torsaren.application.R.id.board_view), v.findViewById(com.torsaren.application.R.id.constraint_layout),
                v.findViewById(com.torsaren.application.R.id.create_account_button), v.findViewById(com.torsaren.application.R.id.back_button), null,
                v.findViewById(com.torsaren.application.R.id.social_auth_button), null, v.findViewById(com.torsaren.application.R.id.logo_image), null, null, null,
                v.findViewById(com.torsaren.application.R.id.sign_in_button), null, null, null, null);
    }

    /**
     * textView, includeBinding, textView2, linearLayout, appBarLayout and linearLayout2 are
     * accepted but not kept.
     */
    public MainScreenBinding(
            FrameLayout root,
            ImageButton imageButton,
            BoardView boardView,
            ConstraintLayout constraintLayout,
            MaterialButton frameLayout,
            TextView backButton,
            TextView textView,
            SocialAuthButton socialAuthButton,
            View firstView,
            ImageView imageButton2,
            View includeBinding,
            View secondView,
            TextView textView2,
            MaterialButton materialButton,
            LinearLayout linearLayout,
            View thirdView,
            AppBarLayout appBarLayout,
            LinearLayout linearLayout2
    ) {
        this.root = root;
        this.socialAuthButton = socialAuthButton;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.boardView = boardView;
        this.constraintLayout = constraintLayout;
        this.backButton = backButton;
        this.settingsButton = imageButton;
        this.logoImage = imageButton2;
        this.createAccountButton = frameLayout;
        this.signInButton = materialButton;
    }

}
