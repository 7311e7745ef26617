/*
 * Holds the views of the opponent picker button: an avatar, the chosen player's name and Elo in
 * their container, and an add-nickname title and subtitle. It also holds a tap-to-change label, a
 * remove button and two constraint Groups for the selected and not-selected states. Unlike the
 * other bindings here, it does not implement ViewBinding and has no inflate or bind. A caller
 * builds it through the public constructor with views it has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

/** The views of pick_opponent_button.xml. */
public final class PickOpponentButtonBinding {
    public final View root;
    public final TextView addNicknameSubtitle, addNicknameTitle, playerElo, playerName, tapToChangeLabel;
    public final ShapeableImageView avatarImage;
    public final LinearLayout nicknameEloContainer;
    /**
     * A ConstraintLayout Group applies the visibility set on it to every view it references, so
     * each state's views can be shown or hidden with one call.
     */
    public final Group playerNotSelectedGroup, playerSelectedGroup;
    public final ImageButton removeNicknameButton;

    public PickOpponentButtonBinding(View root, TextView addNicknameSubtitle, TextView addNicknameTitle, ShapeableImageView avatarImage,
            LinearLayout nicknameEloContainer, TextView playerElo, TextView playerName, Group playerNotSelectedGroup,
            Group playerSelectedGroup, ImageButton removeNicknameButton, TextView tapToChangeLabel) {
        this.root = root;
        this.addNicknameSubtitle = addNicknameSubtitle;
        this.addNicknameTitle = addNicknameTitle;
        this.avatarImage = avatarImage;
        this.nicknameEloContainer = nicknameEloContainer;
        this.playerElo = playerElo;
        this.playerName = playerName;
        this.playerNotSelectedGroup = playerNotSelectedGroup;
        this.playerSelectedGroup = playerSelectedGroup;
        this.removeNicknameButton = removeNicknameButton;
        this.tapToChangeLabel = tapToChangeLabel;
    }
}
