/*
 * Binds the home screen's views without an inflater, so callers inflate the layout themselves and
 * pass its root to bind. bind calls the private constructor, which casts the root to
 * ConstraintLayout and fills every other field with find. find looks each view up by id and throws
 * NullPointerException naming the missing id, so a layout that lacks one of these ids fails at
 * bind time rather than on first use.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.custom_views.HomeButton;
import com.torsaren.application.custom_views.PlayerAvatarView;

/** View binding of res/layout/fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BoardView boardView;
    public final TextView titleTextView;
    public final View titleBoardSpacer;
    public final PlayerAvatarView playerAvatarView;
    public final HomeButton notificationButton;
    public final MaterialButton myAccount, buttonUpgradeAccount, leaderboardsButton, openingsTrainerButton, playOfflineButton,
            playOnlineButton, playPuzzleButton, playWithFriendButton, privateChallengesButton;

    private FragmentHomeBinding(View view) {
        // A root that is not a ConstraintLayout throws ClassCastException before any lookup runs.
        root = (ConstraintLayout) view;
        boardView = find(view, R.id.board_view);
        titleTextView = find(view, R.id.title_text_view);
        titleBoardSpacer = find(view, R.id.title_board_spacer);
        playerAvatarView = find(view, R.id.player_avatar_view);
        notificationButton = find(view, R.id.notification_button);
        myAccount = find(view, R.id.my_account);
        buttonUpgradeAccount = find(view, R.id.button_upgrade_account);
        leaderboardsButton = find(view, R.id.leaderboards_button);
        openingsTrainerButton = find(view, R.id.openings_trainer_button);
        playOfflineButton = find(view, R.id.play_offline_button);
        playOnlineButton = find(view, R.id.play_online_button);
        playPuzzleButton = find(view, R.id.play_puzzle_button);
        playWithFriendButton = find(view, R.id.play_with_friend_button);
        privateChallengesButton = find(view, R.id.private_challenges_button);
    }

    public static FragmentHomeBinding bind(View view) {
        return new FragmentHomeBinding(view);
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong class fails with
     * ClassCastException at the constructor's assignment, not inside this method.
     */
    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the message.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
