/*
 * Binds one challenge row. The constructor looks up every required child view once and wraps them
 * in a ScreenBinding. bindChallenge fills text, colour icon, avatar and click handlers from a
 * ChallengeWrapper, and applyState dims and disables the row while the challenge is flagged.
 * Clicks are reported through the callback given at construction: PLAY comes from the play button,
 * and REMOVE goes through RemoveChallengeClickListener, which reruns applyState after reporting.
 */
package app.challenges2;


import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.R;
import com.torsaren.application.play.challenges.common.ChallengeListItemAction;
import com.torsaren.sdk.challenges.ChallengeWrapper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import checks.Preconditions;
import colors.ColorCodec;
import app.ui.binding.ScreenBinding;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.challenges.ChallengeTexts;
import androidx.viewbinding.ViewBindings;

public final class ChallengeViewHolder extends app.challenges.adapter.ChallengeViewHolder {
    public final ScreenBinding viewBinding;
    /**
     * Receives (challenge, action) for clicks in this row. RemoveChallengeClickListener reads this
     * field directly, so it must stay accessible.
     */
    public final Function2<ChallengeWrapper, ChallengeListItemAction, Unit> actionCallback;

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public ChallengeViewHolder(
            View itemView,
            Function2<? super ChallengeWrapper, ? super ChallengeListItemAction, Unit> actionCallbackFn
    ) {
        super(itemView);

        // The cast narrows the wildcard parameter types so the field can be invoked with concrete
        // ChallengeWrapper and action arguments.
        actionCallback = (Function2<ChallengeWrapper, ChallengeListItemAction, Unit>) actionCallbackFn;
        View view = itemView;

        // i always holds the id currently being looked up, so the exception at the end can name
        // whichever view was missing. For example, if player_elo is absent, the message ends with
        // that id's resource name.
        int i = R.id.avatar_image;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, i);

        if (avatarImage != null) {
            i = R.id.button_play;
            MaterialButton buttonPlay = (MaterialButton) ViewBindings.findChildViewById(view, i);

            if (buttonPlay != null) {
                // The item view itself serves as the root and is passed twice to ScreenBinding. It
                // must be a ConstraintLayout, or this cast throws ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                i = R.id.game_description;
                TextView gameDescription = (TextView) ViewBindings.findChildViewById(view, i);

                if (gameDescription != null) {
                    i = R.id.nickname_elo_container;
                    LinearLayout nicknameEloContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);

                    if (nicknameEloContainer != null) {
                        i = R.id.player_color;
                        ImageView playerColor = (ImageView) ViewBindings.findChildViewById(view, i);

                        if (playerColor != null) {
                            i = R.id.player_elo;
                            TextView playerElo = (TextView) ViewBindings.findChildViewById(view, i);

                            if (playerElo != null) {
                                i = R.id.player_name;
                                TextView playerName = (TextView) ViewBindings.findChildViewById(view, i);

                                if (playerName != null) {
                                    i = R.id.remove_challenge_button;
                                    ImageButton removeChallengeButton = (ImageButton) ViewBindings.findChildViewById(view, i);

                                    if (removeChallengeButton != null) {
                                        // Reached only when all eight child lookups succeed. The
                                        // return skips the exception below.
                                        this.viewBinding = new ScreenBinding(
                                                root,
                                                avatarImage,
                                                buttonPlay,
                                                root,
                                                gameDescription,
                                                nicknameEloContainer,
                                                playerColor,
                                                playerElo,
                                                playerName,
                                                removeChallengeButton
                                        );

                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached as soon as any lookup returns null. The item layout must therefore contain every
        // id searched above.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @Override
    public void bindChallenge(ChallengeWrapper challenge) {
        // State is applied first, so alpha and enabled flags reflect the current challenge before
        // the new listeners are attached.
        applyState(challenge);

        View buttonPlay = viewBinding.buttonStart;

        Preconditions.checkNotNullExpressionValue(buttonPlay, "viewBinding.buttonPlay");
        // The play button shows only when isOpponent is true. GONE otherwise removes its space
        // from the layout.
        buttonPlay.setVisibility((int) (challenge.isOpponent() ? View.VISIBLE : View.GONE));

        View removeChallengeButton = viewBinding.imageviewTrophy;
        Preconditions.checkNotNullExpressionValue(
            removeChallengeButton,
            "viewBinding.removeChallengeButton"
        );

        // The remove button's padding depends on the same flag: size_16 when isOpponent is true,
        // size_12 otherwise. The value is applied to all four sides.
        int padding = getItemContext().getResources().getDimensionPixelSize(
            challenge.isOpponent() ? R.dimen.size_16 : R.dimen.size_12
        );

        removeChallengeButton.setPadding(padding, padding, padding, padding);
        viewBinding.tvPlayerName.setText(
                ChallengeTexts.opponentName(challenge, getItemContext())
        );

        TextView descriptionTextView = viewBinding.textTitle;

        descriptionTextView.setText(
                ChallengeTexts.timeControl(challenge, getItemContext())
        );

        int playerElo = challenge.getPlayerElo();
        // An Elo of 0 or less clears the text instead of showing a number.
        viewBinding.tvStartRound.setText(
                challenge.getPlayerElo() > 0 ? String.valueOf(playerElo) : null
        );

        viewBinding.imageviewStartRound.setImageResource(
                ColorCodec.fromColor(challenge.getPlayerColor()).iconRes
        );

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(getItemContext());

        String uri;

        // When isOpponent is true the avatar comes from the challenge's player, otherwise from its
        // opponent. The null checks throw if the chosen avatar URL is null.
        if (challenge.isOpponent()) {
            uri = challenge.getChallenge().getPlayer().getAvatar();

            Preconditions.checkNotNullExpressionValue(uri, "challenge.player.avatar");
        } else {
            uri = challenge.getChallenge().getOpponent().getAvatar();

            Preconditions.checkNotNullExpressionValue(uri, "challenge.opponent.avatar");
        }

        // Glide crops the avatar to a circle and shows avatar_guest both while loading and when
        // loading fails.
        requestManager.load(uri).circleCrop().placeholder(R.drawable.avatar_guest).error(R.drawable.avatar_guest).into(viewBinding.imageviewAvatar);

        // Both listeners are replaced on every bind because view holders are reused for different
        // rows. Each one captures the challenge bound now, so a click always reports the row's
        // current challenge.
        viewBinding.buttonStart.setOnClickListener(
            v -> actionCallback.invoke(challenge, ChallengeListItemAction.PLAY)
        );
        viewBinding.imageviewTrophy.setOnClickListener(
            new RemoveChallengeClickListener(this,challenge)
        );
    }

    /**
     * A flagged challenge is drawn at half opacity with both buttons disabled. An unflagged one
     * restores full opacity and enables them, which also resets any state left over from a
     * previously bound row.
     */
    public final void applyState(ChallengeWrapper challengeWrapper) {
        viewBinding.rootView.setAlpha(challengeWrapper.getFlagged() ? 0.5F : 1.0F);

        viewBinding.buttonStart.setEnabled(!challengeWrapper.getFlagged());
        viewBinding.imageviewTrophy.setEnabled(!challengeWrapper.getFlagged());
    }
}
