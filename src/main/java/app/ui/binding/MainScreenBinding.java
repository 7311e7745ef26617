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

/**
 * Exposes the root, the social auth button and three views typed only as View.
 */
public final class MainScreenBinding {
    public final FrameLayout root;
    public final SocialAuthButton socialAuthButton;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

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
            p1.a_2 includeBinding,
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
        // The three views are the 9th, 12th and 16th constructor arguments. All are View, so
        // reordering them at the call site compiles unnoticed.
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

}
