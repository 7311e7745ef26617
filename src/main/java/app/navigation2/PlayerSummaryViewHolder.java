/*
 * Fills one player-summary row of a RecyclerView from game data. bindTimestamp turns a game status
 * into a relative or absolute time label. bindPlayer writes one player's name, rating, title, flag
 * and rating change into the views it is given. Both methods write straight into the views they
 * receive and keep no state between calls.
 */
package app.navigation2;

import android.view.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.R;
import com.torsaren.application.util.LocaleUtils;
import com.torsaren.sdk.board.PieceColor;

import app.model.GameInfo;
import app.model.GamePlayerInfo;
import app.model.GameStatus2;
import app.model.User;
import app.ui.binding.PlayerSummaryBinding;
import users.UserNames;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import collectionutils.CollectionsHelper;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.core.widget.TextViewCompat;
import androidx.core.content.ContextCompat;

public final class PlayerSummaryViewHolder extends RecyclerView.ViewHolder {

    public static final int NONE;

    /**
     * Starts null, and neither the constructor nor the bind methods assign it.
     */
    public GameInfo item;
    public final PlayerSummaryBinding binding;
    public final Function1<GameInfo, Unit> itemClickListener;

    public PlayerSummaryViewHolder(PlayerSummaryBinding binding, Function1<? super GameInfo, Unit> itemClickListener) {
        super(binding.rootView);
        this.binding = binding;
        // The cast stores a listener typed on any supertype of GameInfo as Function1<GameInfo,
        // Unit>; such a listener also accepts a GameInfo, so calls with a GameInfo still fit.
        this.itemClickListener = (Function1)itemClickListener;
    }

    // Running games show when they started, finished games when they ended
    public final void bindTimestamp(TextView textView, GameStatus2 state) {
        // Running takes getStartTimestampMs() and a true flag, while Win, Draw, Aborted and Error
        // take their endTimestampMs and a false flag; any other subtype leaves the pair null, and
        // the next line throws.
        Pair<Boolean, Long> pair = state instanceof GameStatus2.Running ? new Pair<Boolean, Long>(Boolean.TRUE, state.getStartTimestampMs()) : (state instanceof GameStatus2.Win ? new Pair<Boolean, Long>(Boolean.FALSE, ((GameStatus2.Win)state).endTimestampMs) : (state instanceof GameStatus2.Draw ? new Pair<Boolean, Long>(Boolean.FALSE, ((GameStatus2.Draw)state).endTimestampMs) : (state instanceof GameStatus2.Aborted ? new Pair<Boolean, Long>(Boolean.FALSE, ((GameStatus2.Aborted)state).endTimestampMs) : (state instanceof GameStatus2.Error ? new Pair<Boolean, Long>(Boolean.FALSE, ((GameStatus2.Error)state).endTimestampMs) : null))));
        if(pair == null) throw new NoWhenBranchMatchedException();
        boolean isRunningState = pair.getFirst();
        long timestamp = pair.getSecond().longValue();
        CharSequence time;
        long dateTime = System.currentTimeMillis();
        // With d as the elapsed time, 30 000 ms falls below the one-minute limit and shows a
        // just-now string. A timestamp in the future gives a negative d, which lands in that same
        // branch.
        long d = dateTime - timestamp;
        if(d < TimeUnit.MINUTES.toMillis(1)) {
            time = textView.getContext().getString(isRunningState? R.string.profile_my_games_started_just_now : R.string.profile_my_games_just_now);
        } else if(d < TimeUnit.DAYS.toMillis(1)) {
            // For 1 to 24 hours back, the relative span uses minute resolution, giving a phrase
            // such as two hours ago, which is wrapped in started_ago for a running game.
            time = DateUtils.getRelativeTimeSpanString(timestamp, dateTime, DateUtils.MINUTE_IN_MILLIS);
            if(isRunningState) {
                time = textView.getContext().getString(R.string.profile_my_games_started_ago, time);
            }
        } else {
            // Older than a day gives an absolute date from formatDateTime with the fixed flag
            // value shown, which is wrapped in started_at for a running game.
            time = DateUtils.formatDateTime(textView.getContext(), timestamp, 65553);
            if(isRunningState) {
                time = textView.getContext().getString(R.string.profile_my_games_started_at, time);
            }
        }
        textView.setText(time);
    }

    public final void bindPlayer(GamePlayerInfo playerInfo, TextView nicknameTextView, TextView eloTextView, TextView titleTextView, ImageView flagImageView, TextView ratingChange) {
        boolean isEmptyTitle;
        int endArrowResId;
        User user = playerInfo.user;
        Context context = nicknameTextView.getContext();
        nicknameTextView.setText(UserNames.displayNameOf(user, context));
        int elo = UserNames.singleEloOrZero(playerInfo.user);
        User playerUser = playerInfo.user;
        int ratingDelta;
        // The rating change is only shown for a player with a single rating type
        if(playerUser.getEloTypes().size() == 1) {
            ratingDelta = ((com.torsaren.sdk.model.UserEloData)CollectionsHelper.U0(playerUser.getEloTypes().values())).getRatingChange();
        } else {
            ratingDelta = 0;
        }
        eloTextView.setText(String.valueOf(elo));
        // INVISIBLE keeps the view's space in the layout, and it applies only when both values are
        // 0, so elo 0 with a delta of +5 still shows "0".
        eloTextView.setVisibility(ratingDelta == 0 && elo == 0 ? View.INVISIBLE : View.VISIBLE);
        String titleToShow = playerInfo.user.getTitleCode();
        isEmptyTitle = titleToShow == null || titleToShow.length() == 0;
        // The title shows only when it is non-empty and not "-"; GONE drops its space, and the
        // text is still set while hidden.
        titleTextView.setVisibility(!isEmptyTitle && !"-".equals(titleToShow) ? View.VISIBLE : View.GONE);
        titleTextView.setText(titleToShow);
        Integer flagRes = UserNames.countryLocaleIdOf(playerInfo.user);
        // A null resource id clears the old drawable, so a recycled row shows no stale flag.
        if (flagRes == null) {
            flagImageView.setImageDrawable(null);
            flagImageView.setVisibility(View.GONE);
        } else {
            flagImageView.setImageResource(flagRes);
            flagImageView.setVisibility(View.VISIBLE);
        }
        if (ratingDelta != 0) {
            int change;
            ratingChange.setText(String.valueOf(ratingDelta));
            ratingChange.setVisibility(View.VISIBLE);
            if (ratingDelta < 0) {
                change = R.drawable.icon_arrow_down;
            } else if (ratingDelta > 0) {
                change = R.drawable.icon_arrow_up;
            } else {
                change = 0;
            }
            // White's arrow goes after the number, black's before it
            boolean isWhite = playerInfo.color == PieceColor.WHITE;
            int arrowResId = isWhite ? 0 : change;
            endArrowResId = isWhite ? change : 0;
            // The relative setter places drawables at start and end, so they swap in right-to-left
            // layouts; 0 means no drawable, and a black player at +7 gets the up arrow at the
            // start.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(ratingChange, arrowResId, 0, endArrowResId, 0);
            int color = ratingDelta < 0 ? R.color.profile_player_summary_rating_change_down : (ratingDelta > 0 ? R.color.profile_player_summary_rating_change_up : 0);
            // A single-colour ColorStateList tints the arrow red-down or up colour by the sign of
            // the delta.
            TextViewCompat.setCompoundDrawableTintList(ratingChange, ColorStateList.valueOf(ContextCompat.getColor(ratingChange.getContext(), color)));
        } else {
            // A zero delta hides the view but leaves its text and drawables from any earlier bind
            // in place.
            ratingChange.setVisibility(View.GONE);
        }
    }

    static {
        NONE = 0;
    }
}
