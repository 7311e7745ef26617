/*
 * Keeps eight views of a screen: the root, avatar, start button, title, round image and text,
 * player name and trophy button. The constructor copies most arguments to fields of the same name.
 * The exceptions are button, which becomes buttonStart, and layoutRoot and layoutLogo, which are
 * not stored.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ScreenBinding {

    public final ConstraintLayout rootView;

    public final TextView tvStartRound;

    public final TextView tvPlayerName;

    public final MaterialButton buttonStart;

    public final ShapeableImageView imageviewAvatar;

    public final TextView textTitle;

    public final ImageView imageviewStartRound;

    public final ImageButton imageviewTrophy;

    public ScreenBinding(
            ConstraintLayout rootView,
            ShapeableImageView imageviewAvatar,
            MaterialButton button,
            ConstraintLayout layoutRoot,
            TextView textTitle,
            LinearLayout layoutLogo,
            ImageView imageviewStartRound,
            TextView tvStartRound,
            TextView tvPlayerName,
            ImageButton imageviewTrophy
    ) {

        this.rootView = rootView;
        this.imageviewAvatar = imageviewAvatar;
        this.buttonStart = button;
        this.textTitle = textTitle;
        this.imageviewStartRound = imageviewStartRound;
        this.tvStartRound = tvStartRound;
        this.tvPlayerName = tvPlayerName;
        this.imageviewTrophy = imageviewTrophy;
    }

}
