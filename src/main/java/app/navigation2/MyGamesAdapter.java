/*
 * Paging adapter for the games list. Each row shows both players, either the result or a running
 * indicator, the time control and a timestamp, and tapping a row passes its GameInfo to a
 * callback. Items arrive as PagingData submitted through the base PagingDataAdapter, which diffs
 * them with GameDiffCallback. A holder is added to boundHolders when bound and removed when
 * recycled. onCreateViewHolder resolves every child view into a PlayerSummaryBinding, and
 * onBindViewHolder fills it using the holder's bindPlayer and bindTimestamp helpers.
 */
package app.navigation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.PlayerSummaryBinding;


import checks.Preconditions;

import com.torsaren.application.R;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.model.GamePool;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import app.model.GameInfo;
import app.model.GamePlayerInfo;
import app.model.GameStatus2;

import androidx.viewbinding.ViewBindings;

public final class MyGamesAdapter extends androidx.paging.PagingDataAdapter<GameInfo, PlayerSummaryViewHolder> {
    /**
     * A LinkedHashSet, so re-adding a holder that is already present changes nothing and rebinding
     * never creates duplicates.
     */
    public final Set<PlayerSummaryViewHolder> boundHolders;
    /**
     * Invoked with the tapped row's GameInfo, and also handed to every new view holder.
     */
    public final Function1<GameInfo, Unit> onItemClick;

    public MyGamesAdapter(Function1<? super GameInfo, Unit> clickCallback) {
        super(GameDiffCallback.DIFF_CALLBACK);
        // The unchecked cast narrows the wildcard; a function that takes a supertype of GameInfo
        // also accepts a GameInfo.
        this.onItemClick = (Function1<GameInfo, Unit>) clickCallback;
        this.boundHolders = new LinkedHashSet<>();
    }

    @Override
    public void onBindViewHolder(PlayerSummaryViewHolder holder, int position) {
        String duration;
        String result;
        GameStatus2 aborted;
        Preconditions.checkParameter(holder, "holder");
        // getItem returns null for a placeholder row that is not loaded yet; the row then keeps
        // its old views and only the registration at the end runs.
        GameInfo item = getItem(position);
        if (item != null) {
            // Updated before any view is filled, so the holder's item matches what is about to be
            // displayed.
            holder.item = item;
            PlayerSummaryBinding binding = holder.binding;
            GamePlayerInfo whitePlayerInfo = item.whitePlayerInfo;
            TextView whiteNicknameTextView = binding.whiteNicknameTextView;
            Preconditions.checkExpression(whiteNicknameTextView, "whiteNicknameTextView");
            TextView whiteRatingTextView = binding.whiteRatingTextView;
            Preconditions.checkExpression(whiteRatingTextView, "whiteRatingTextView");
            TextView whiteBadgeTextView = binding.whiteBadgeTextView;
            Preconditions.checkExpression(whiteBadgeTextView, "whiteBadgeTextView");
            ImageView whiteFlagImageView = binding.whiteFlagImageView;
            Preconditions.checkExpression(whiteFlagImageView, "whiteFlagImageView");
            TextView whiteRatingDeltaTextView = binding.whiteRatingDeltaTextView;
            Preconditions.checkExpression(whiteRatingDeltaTextView, "whiteRatingDeltaTextView");
            // The same bindPlayer call fills the white side here and the black side below, each
            // from its own GamePlayerInfo and its own set of views.
            holder.bindPlayer(whitePlayerInfo, whiteNicknameTextView, whiteRatingTextView, whiteBadgeTextView, whiteFlagImageView, whiteRatingDeltaTextView);
            GamePlayerInfo blackPlayerInfo = item.blackPlayerInfo;
            TextView blackNicknameTextView = binding.blackNicknameTextView;
            Preconditions.checkExpression(blackNicknameTextView, "blackNicknameTextView");
            TextView blackRatingTextView = binding.blackRatingTextView;
            Preconditions.checkExpression(blackRatingTextView, "blackRatingTextView");
            TextView blackBadgeTextView = binding.blackBadgeTextView;
            Preconditions.checkExpression(blackBadgeTextView, "blackBadgeTextView");
            ImageView blackFlagImageView = binding.blackFlagImageView;
            Preconditions.checkExpression(blackFlagImageView, "blackFlagImageView");
            TextView blackRatingDeltaTextView = binding.blackRatingDeltaTextView;
            Preconditions.checkExpression(blackRatingDeltaTextView, "blackRatingDeltaTextView");
            holder.bindPlayer(blackPlayerInfo, blackNicknameTextView, blackRatingTextView, blackBadgeTextView, blackFlagImageView, blackRatingDeltaTextView);
            TextView resultTextView = holder.binding.resultTextView;
            Preconditions.checkExpression(resultTextView, "viewBinding.resultTextView");
            ImageView activeImageView = holder.binding.activeImageView;
            Preconditions.checkExpression(activeImageView, "viewBinding.activeImageView");
            GameStatus2 status = item.status;
            // A running game has no result: the result text becomes INVISIBLE, so it keeps its
            // space, and the active indicator is shown.
            if (status instanceof GameStatus2.Running) {
                resultTextView.setVisibility(View.INVISIBLE);
                activeImageView.setVisibility(View.VISIBLE);
            } else {
                // Known results use this colour; Aborted and Error switch to the unknown colour
                // below.
                int colorRes = R.color.my_games_list_item_result_known;
                if (status instanceof GameStatus2.Win) {
                    // The score is written white first: a white win gives 1 : 0 and a win for any
                    // other colour gives 0 : 1.
                    if (((GameStatus2.Win) status).color == PieceColor.WHITE) {
                        result = "1 : 0";
                    } else {
                        result = "0 : 1";
                    }
                } else if (status instanceof GameStatus2.Draw) {
                    result = "½ : ½";
                } else {
                    if (status instanceof GameStatus2.Aborted) {
                        aborted = (GameStatus2.Aborted) status;
                    } else {
                        aborted = null;
                    }
                    // Aborted and Error both show the placeholder "- : -"; the aborted variable is
                    // used only for this null test.
                    if (aborted != null || (status instanceof GameStatus2.Error)) {
                        colorRes = R.color.my_games_list_item_result_unknown;
                        result = "- : -";
                    } else {
                        // Any GameStatus2 subtype other than Running, Win, Draw, Aborted and Error
                        // ends here, so a new subtype needs its own branch above.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                resultTextView.setText(result);
                resultTextView.setTextColor(ContextCompat.getColor(resultTextView.getContext(), colorRes));
                resultTextView.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE, so the indicator takes no space while a result is
                // shown.
                activeImageView.setVisibility(View.GONE);
            }
            TextView durationTextView = holder.binding.durationTextView;
            Preconditions.checkExpression(durationTextView, "viewBinding.durationTextView");
            // The time control is taken from the white player's info only.
            long timeBaseMs = item.whitePlayerInfo.timeBaseMs;
            long timeIncrementMs = item.whitePlayerInfo.timeIncrementMs;
            // toMinutes and toSeconds truncate: 300000 ms and 2000 ms give 5 minutes and 2
            // seconds, and a 90000 ms base shows as 1 minute.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(timeBaseMs);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(timeIncrementMs);
            // The infinity sign needs both conditions; a base matching GamePool.UNLIMITED's
            // minutes with a positive increment falls through to the formatted text.
            if (minutes == GamePool.UNLIMITED.minutes && seconds == 0) {
                duration = "∞";
            } else if (seconds > 0) {
                // For example, 5 and 2 fill the two placeholders of the with-increment string; a
                // zero increment uses the one-argument string in the next branch.
                duration = durationTextView.getContext().getString(R.string.custom_game_title_unknown_type_with_icrement, Long.valueOf(minutes), Long.valueOf(seconds));
                Preconditions.checkExpression(duration, "{\n                textVi\u2026          )\n            }");
            } else {
                duration = durationTextView.getContext().getString(R.string.custom_game_title_unknown_type_no_increment, Long.valueOf(minutes));
                Preconditions.checkExpression(duration, "{\n                textVi\u2026          )\n            }");
            }
            durationTextView.setText(duration);
            TextView dateTimeTextView = holder.binding.dateTimeTextView;
            Preconditions.checkExpression(dateTimeTextView, "viewBinding.dateTimeTextView");
            // The holder derives the timestamp text from the game's status object.
            holder.bindTimestamp(dateTimeTextView, item.status);
            // The listener is replaced on every bind and captures the item bound now, so a tap
            // reports the game this row currently shows.
            holder.binding.root.setOnClickListener(v -> this.onItemClick.invoke(item));
        }
        // Runs even when the item is null, so placeholder rows are tracked too until they are
        // recycled.
        this.boundHolders.add(holder);
    }

    @Override
    public PlayerSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_games_list_item, parent, false);
        // missingId is moved to each view's id before its lookup, so a failed lookup leaves the id
        // of the first view that was not found for the exception below.
        int missingId = R.id.active_image_view;
        ImageView activeImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.active_image_view);
        if (activeImageView != null) {
            missingId = R.id.black_badge_text_view;
            TextView blackBadgeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.black_badge_text_view);
            if (blackBadgeTextView != null) {
                missingId = R.id.black_flag_image_view;
                ImageView blackFlagImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.black_flag_image_view);
                if (blackFlagImageView != null) {
                    missingId = R.id.black_image_view;
                    ImageView blackImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.black_image_view);
                    if (blackImageView != null) {
                        missingId = R.id.black_nickname_text_view;
                        TextView blackNicknameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.black_nickname_text_view);
                        if (blackNicknameTextView != null) {
                            missingId = R.id.black_rating_delta_text_view;
                            TextView blackRatingDeltaTextView = (TextView) ViewBindings.findChildViewById(view, R.id.black_rating_delta_text_view);
                            if (blackRatingDeltaTextView != null) {
                                missingId = R.id.black_rating_text_view;
                                TextView blackRatingTextView = (TextView) ViewBindings.findChildViewById(view, R.id.black_rating_text_view);
                                if (blackRatingTextView != null) {
                                    missingId = R.id.date_time_text_view;
                                    TextView dateTimeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.date_time_text_view);
                                    if (dateTimeTextView != null) {
                                        missingId = R.id.duration_text_view;
                                        TextView durationTextView = (TextView) ViewBindings.findChildViewById(view, R.id.duration_text_view);
                                        if (durationTextView != null) {
                                            missingId = R.id.result_text_view;
                                            TextView resultTextView = (TextView) ViewBindings.findChildViewById(view, R.id.result_text_view);
                                            if (resultTextView != null) {
                                                missingId = R.id.vertical_guideline;
                                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_guideline);
                                                if (guideline != null) {
                                                    missingId = R.id.white_badge_text_view;
                                                    TextView whiteBadgeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.white_badge_text_view);
                                                    if (whiteBadgeTextView != null) {
                                                        missingId = R.id.white_flag_image_view;
                                                        ImageView whiteFlagImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.white_flag_image_view);
                                                        if (whiteFlagImageView != null) {
                                                            missingId = R.id.white_image_view;
                                                            ImageView whiteImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.white_image_view);
                                                            if (whiteImageView != null) {
                                                                missingId = R.id.white_nickname_text_view;
                                                                TextView whiteNicknameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.white_nickname_text_view);
                                                                if (whiteNicknameTextView != null) {
                                                                    missingId = R.id.white_rating_delta_text_view;
                                                                    TextView whiteRatingDeltaTextView = (TextView) ViewBindings.findChildViewById(view, R.id.white_rating_delta_text_view);
                                                                    if (whiteRatingDeltaTextView != null) {
                                                                        missingId = R.id.white_rating_text_view;
                                                                        TextView whiteRatingTextView = (TextView) ViewBindings.findChildViewById(view, R.id.white_rating_text_view);
                                                                        if (whiteRatingTextView != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the views are passed in the same order in which
                                                                            // they were found.
                                                                            return new PlayerSummaryViewHolder(new PlayerSummaryBinding((ConstraintLayout) view, activeImageView, blackBadgeTextView, blackFlagImageView, blackImageView, blackNicknameTextView, blackRatingDeltaTextView, blackRatingTextView, dateTimeTextView, durationTextView, resultTextView, guideline, whiteBadgeTextView, whiteFlagImageView, whiteImageView, whiteNicknameTextView, whiteRatingDeltaTextView, whiteRatingTextView), this.onItemClick);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first missing child, named by its resource name, such as the active
        // indicator's id if the very first lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewRecycled(PlayerSummaryViewHolder holder) {
        Preconditions.checkParameter(holder, "holder");
        // Dropping the holder on recycle keeps boundHolders to rows that are still bound; removing
        // a holder that is not in the set does nothing.
        this.boundHolders.remove(holder);
    }

    /**
     * One stateless instance is shared and passed to the PagingDataAdapter constructor. DiffUtil
     * asks areContentsTheSame only for pairs that areItemsTheSame accepted, so a game with the
     * same id but changed fields is rebound in place instead of being removed and inserted again.
     */
    public static final class GameDiffCallback extends DiffUtil.ItemCallback<GameInfo> {
        public static final GameDiffCallback DIFF_CALLBACK = new GameDiffCallback();

        // Same game: compares the whole item.
        @Override
        public boolean areContentsTheSame(GameInfo oldItem, GameInfo newItem) {
            Preconditions.checkParameter(oldItem, "oldItem");
            Preconditions.checkParameter(newItem, "newItem");
            return Preconditions.areEqual(oldItem, newItem);
        }

        // Same game: compares only the ids.
        @Override
        public boolean areItemsTheSame(GameInfo oldItem, GameInfo newItem) {
            Preconditions.checkParameter(oldItem, "oldItem");
            Preconditions.checkParameter(newItem, "newItem");
            // Matching ids are enough here even when the status or players differ; those
            // differences then appear as an in-place update.
            return Preconditions.areEqual(oldItem.id, newItem.id);
        }
    }
}
