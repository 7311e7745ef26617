/*
 * Binds one TournamentGame to a full-size list row with a board, an evaluation bar and top and
 * bottom player panels. bind first stores the game in currentGame, then draws the position with
 * last-move highlights, fills the players, re-anchors each panel's end edge and toggles the
 * live-only views. It then calls onDetached, which writes white's score or clock to the bottom
 * text and black's to the top. onDetached can be called again later to refresh the clocks, and
 * reset clears currentGame so those calls do nothing once the holder is recycled.
 */
package app.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.torsaren.application.R;
import com.torsaren.application.board.BoardView;
import com.torsaren.application.broadcast.GamePlayerDetailsView;
import com.torsaren.application.custom_views.EvaluationView;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.board.Square;
import com.torsaren.sdk.board.SquareHighlight;
import com.torsaren.sdk.broadcast.GameStatus;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import collectionutils.CollectionsHelper;

import app.fen.FenParser;
import app.clock.GameClockInfo;
import app.tournament.TournamentGame;
import app.ui.binding.GameItemBinding;

public final class TournamentGameViewHolder extends PlayerItemViewHolder {
    public final GameItemBinding binding;
    public final kotlin.jvm.functions.Function1<TournamentGame, kotlin.Unit> onItemClick;
    /**
     * The game last bound, or null after reset; onDetached reads it and does nothing when it is
     * null.
     */
    public TournamentGame currentGame;
    public final GamePlayerDetailsView playerTopView;
    public final GamePlayerDetailsView playerBottomView;
    public final EvaluationView evaluationView;

    public TournamentGameViewHolder(
            View itemView,
            kotlin.jvm.functions.Function1<? super TournamentGame, kotlin.Unit> clickListener) {
        super(itemView);
        this.onItemClick = (kotlin.jvm.functions.Function1<TournamentGame, kotlin.Unit>) clickListener;
        // Looks up every required child view; the first missing one is reported by its resource name.
        int missingId = R.id.active_game_indicator;
        View activeGameIndicator = ViewBindings.findChildViewById(itemView, R.id.active_game_indicator);
        if (activeGameIndicator != null) {
            missingId = R.id.board_view;
            BoardView boardView = (BoardView) ViewBindings.findChildViewById(itemView, R.id.board_view);
            if (boardView != null) {
                missingId = R.id.evaluation_view;
                EvaluationView evaluationView = (EvaluationView) ViewBindings.findChildViewById(itemView, R.id.evaluation_view);
                if (evaluationView != null) {
                    missingId = R.id.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(itemView, R.id.guideline);
                    if (guideline != null) {
                        missingId = R.id.player_bottom_details;
                        GamePlayerDetailsView playerBottomDetails = (GamePlayerDetailsView) ViewBindings.findChildViewById(itemView,
                                R.id.player_bottom_details);
                        if (playerBottomDetails != null) {
                            missingId = R.id.player_bottom_score_or_clock;
                            TextView playerBottomScoreOrClock = (TextView) ViewBindings.findChildViewById(itemView,
                                    R.id.player_bottom_score_or_clock);
                            if (playerBottomScoreOrClock != null) {
                                missingId = R.id.player_top_details;
                                GamePlayerDetailsView playerTopDetails = (GamePlayerDetailsView) ViewBindings.findChildViewById(itemView,
                                        R.id.player_top_details);
                                if (playerTopDetails != null) {
                                    missingId = R.id.player_top_score_or_clock;
                                    TextView playerTopScoreOrClock = (TextView) ViewBindings.findChildViewById(itemView,
                                            R.id.player_top_score_or_clock);
                                    if (playerTopScoreOrClock != null) {
                                        missingId = R.id.separator;
                                        View separator = ViewBindings.findChildViewById(itemView, R.id.separator);
                                        if (separator != null) {
                                            GameItemBinding binding = new GameItemBinding((ConstraintLayout) itemView,
                                                    activeGameIndicator, boardView, evaluationView, guideline,
                                                    playerBottomDetails, playerBottomScoreOrClock, playerTopDetails,
                                                    playerTopScoreOrClock, separator);
                                            // The board inside a list row is disabled.
                                            boardView.setEnabled(false);
                                            this.binding = binding;
                                            this.playerTopView = playerTopDetails;
                                            this.playerBottomView = playerBottomDetails;
                                            this.evaluationView = evaluationView;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void reset() {
        // With no game stored, later onDetached calls from the adapter's refresh leave the
        // recycled row untouched.
        this.currentGame = null;
    }

    @Override
    public void onDetached() {
        TournamentGame game = this.currentGame;
        if (game == null) {
            return;
        }
        // The first pair is white's and goes to the bottom text; the second is black's and goes to
        // the top.
        Pair<String, Boolean> pair = this.formatPlayerClock(game, true);
        String piece = pair.getFirst();
        boolean secondPiece = pair.getSecond().booleanValue();
        Pair<String, Boolean> pair2 = this.formatPlayerClock(game, false);
        String piece2 = pair2.getFirst();
        boolean secondPiece2 = pair2.getSecond().booleanValue();

        this.binding.playerTopScoreOrClock.setText(piece2);
        TextView textView = this.binding.playerTopScoreOrClock;
        // A null text hides the view, which happens when the scores sum to zero and the game is
        // not LIVE.
        textView.setVisibility(
                piece2 != null ? View.VISIBLE : View.GONE);
        TextView textView2 = this.binding.playerTopScoreOrClock;
        // A true flag, given to the player whose clock gets no elapsed time subtracted, shows the
        // text in the tertiary color; scores and the other clock use the primary color.
        textView2.setTextColor(secondPiece2 ? tertiaryTextColor : primaryTextColor);
        this.binding.playerBottomScoreOrClock.setText(piece);
        TextView textView3 = this.binding.playerBottomScoreOrClock;
        textView3.setVisibility(
                piece != null ? View.VISIBLE : View.GONE);
        TextView textView4 = this.binding.playerBottomScoreOrClock;
        textView4.setTextColor(secondPiece ? tertiaryTextColor : primaryTextColor);
    }

    public final Pair<String, Boolean> formatPlayerClock(TournamentGame game, boolean white) {
        // Scores take priority whenever their sum is positive: 1-0 or 0.5-0.5 show scores, while
        // 0-0 falls through to the clock, or to null when the game is not LIVE.
        final boolean isScore = (game.blackScore + game.whiteScore) > 0;
        Pair<String, Boolean> pair = null;
        if (isScore) {
            float score = white ? game.whiteScore : game.blackScore;
            String scoreToText = scoreToText(score);
            Boolean b = Boolean.FALSE;
            pair = new Pair<String, Boolean>(scoreToText, b);
        } else if (game.status == GameStatus.LIVE) {
            int clock = white ? game.whiteClockMs : game.blackClockMs;
            Long timeOffset = null;
            // When nowTimestampMs is 0, no offset is computed and both players see their raw
            // clock.
            if (game.nowTimestampMs != 0L) {
                // This is the time since nowTimestampMs, measured on the local clock after
                // subtracting clientServerTimeDiffMs. A negative result is dropped, so the clock
                // is never increased.
                long elapsed = System.currentTimeMillis() - game.clientServerTimeDiffMs - game.nowTimestampMs;
                if (elapsed >= 0L) {
                    timeOffset = elapsed;
                }
            }
            // The token that CollectionsHelper.Y0 returns for index 1 of the text.Strings.n1
            // result on currentFen is compared with "w".
            CharSequence charSequence = (CharSequence) CollectionsHelper.Y0(
                    text.Strings.n1(game.currentFen, new String[] {" "}, false, 0, 6), 1);
            boolean areEqual = Objects.equals(charSequence, "w");
            // Only the player for whom areEqual equals white has the elapsed time taken off,
            // floored at 0. For example, a clock of 60000 ms with 15000 ms elapsed shows 45000,
            // and with 70000 ms elapsed shows 0. The other player keeps the raw clock and gets a
            // true flag.
            long l = areEqual == white && timeOffset != null ? Math.max(clock - timeOffset.longValue(), 0L) : clock;
            String clockString = GameClockInfo.Companion.formatTime(l, true);
            Boolean b = areEqual == white ? Boolean.FALSE : Boolean.TRUE;
            pair = new Pair<String, Boolean>(clockString, b);
        } else {
            pair = new Pair<String, Boolean>(null, Boolean.FALSE);
        }
        return pair;
    }

    public final void updateBadgeConstraints(
            GamePlayerDetailsView playerDetailsView) {
        Integer visibility;
        // Works on a copy of the root's constraints and applies it back at the end, so only the
        // one connection made here differs from the current layout.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.binding.root);
        Integer n = playerDetailsView.getId();
        ConstraintSet.Layout part = constraintSet.getConstraint(n).layout;
        TextView textView = (TextView) playerDetailsView.viewBinding.badge;
        View view = textView;
        visibility = Integer.valueOf(view.getVisibility());

        boolean visible = visibility.intValue() == View.VISIBLE;
        if (!visible) {
            ImageView imageView = (ImageView) playerDetailsView.viewBinding.country;
            View view2 = imageView;
            visible = view2.getVisibility() == View.VISIBLE;
            if (!visible) {
                TextView textView2 = (TextView) playerDetailsView.viewBinding.elo;
                View view3 = textView2;
                visible = view3.getVisibility() == View.VISIBLE;
            }
        }
        // The panel's end is attached to side 6 of the target when any of badge, country or elo is
        // visible, and to side 7 when all three are hidden.
        int n2 = visible ? 6 : 7;
        Integer n3 = playerDetailsView.getId();
        // Falls back to endToEnd when endToStart is -1 (ConstraintSet.UNSET).
        int targetView = part.endToStart == -1 ? part.endToEnd : part.endToStart;

        // Side 7 of the panel is the side reconnected. Because the target is read back from
        // whichever of the two fields is set, repeated binds keep the same target view.
        constraintSet.connect(n3, 7, targetView, n2);
        constraintSet.applyTo(binding.root);
    }

    @Override
    public void bind(TournamentGame game) {
        this.currentGame = game;

        // An empty parse result dims the row to half alpha and shows the standard starting
        // position with no highlights, so the board is never blank.
        List fenPieces = FenParser.parse(game.currentFen);
        if (fenPieces.isEmpty()) {
            BoardView boardView = this.binding.boardView;
            boardView.setPosition(
                    FenParser.parse("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"), java.util.Collections.emptyMap());
            this.binding.root.setAlpha(0.5f);
        } else {
            Map<Square, SquareHighlight> highlights;
            // If the string CollectionsHelper.g1 gives for lastMoves is non-null and accepted by
            // SimpleMove.parse, its source and destination squares are marked LAST_MOVE; every
            // other case falls back to CollectionsHelper.H0().
            String lastMove = (String) CollectionsHelper.g1(game.lastMoves);
            if (lastMove != null) {
                SimpleMove move = SimpleMove.parse(lastMove);
                if (move != null) {
                    Pair[] arrPair = new Pair[] {
                            new Pair<Square, SquareHighlight>(
                                    move.srcSquare,
                                    SquareHighlight.LAST_MOVE),
                            new Pair<Square, SquareHighlight>(
                                    move.dstSquare,
                                    SquareHighlight.LAST_MOVE)
                    };
                    highlights = collectionutils.CollectionsHelper.K0(arrPair);
                    if (highlights == null) {
                        highlights = collectionutils.CollectionsHelper.H0();
                    }
                } else {
                    highlights = collectionutils.CollectionsHelper.H0();
                }
            } else {
                highlights = collectionutils.CollectionsHelper.H0();
            }
            this.binding.boardView.setPosition(fenPieces, highlights);
            // Alpha is reset to 1 because a reused holder may still be dimmed from an earlier
            // empty position.
            this.binding.root.setAlpha(1.0f);
        }
        bindPlayers(game);

        // These calls run after bindPlayers so the badge, country and elo visibilities they check
        // belong to this game.
        this.updateBadgeConstraints(this.playerTopView);
        this.updateBadgeConstraints(this.playerBottomView);
        // The evaluation bar and the active-game indicator are shown only for LIVE games.
        if (game.status == GameStatus.LIVE) {
            View evaluationView2 = this.binding.evaluationView;
            evaluationView2.setVisibility(View.VISIBLE);
            View view = this.binding.activeGameIndicator;
            view.setVisibility(View.VISIBLE);
        } else {
            View evaluationView3 = this.binding.evaluationView;
            evaluationView3.setVisibility(View.GONE);
            View view = this.binding.activeGameIndicator;
            view.setVisibility(View.GONE);
        }
        // This relies on currentGame being set at the start of bind, and it writes the score or
        // clock texts for the new game.
        this.onDetached();
        this.binding.root.setOnClickListener(new GameClickListener(this, game, 0));
    }

    @Override
    public EvaluationView getEvaluationView() {
        return this.evaluationView;
    }

    @Override
    public GamePlayerDetailsView getPlayerOneView() {
        return this.playerTopView;
    }

    @Override
    public GamePlayerDetailsView getPlayerTwoView() {
        return this.playerBottomView;
    }
}
