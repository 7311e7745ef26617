/*
 * Shows one tournament game as a compact list row: the constructor finds each required child view
 * and wraps them in a binding, failing with the ID of the first view it can't find. bind fills in
 * the players through the inherited bindPlayers and dims the row when the game's FEN splits into
 * nothing. It then picks one of three states: a score line, a live evaluation, or a "versus"
 * label. The row's click goes through a GameClickListener of type 0, which calls onGameClick with
 * the bound game. The three getters give the superclass the black details, white details and
 * evaluation views found at construction.
 */
package app.broadcast;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsaren.application.R;
import com.torsaren.application.broadcast.GamePlayerDetailsView;
import com.torsaren.application.custom_views.EvaluationView;
import com.torsaren.sdk.broadcast.GameStatus;

import app.fen.FenUtils;
import app.tournament.TournamentGame;
import app.ui.binding.TournamentGameCompactItemBinding;
import kotlin.jvm.functions.Function1;
import checks.Preconditions;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

import java.util.List;

/**
 * ViewHolder that shows a tournament game with its players and either the score or the live evaluation.
 */
public final class CompactGameViewHolder extends PlayerItemViewHolder {
    /**
     * Called with the bound game when the row is tapped; GameClickListener type 0 reaches it when
     * its target is not a TournamentGameViewHolder.
     */
    public final Function1<TournamentGame, Unit> onGameClick;

    public final GamePlayerDetailsView blackDetails;

    public final GamePlayerDetailsView whiteDetails;

    public final EvaluationView evaluationView;

    public final TournamentGameCompactItemBinding binding;

    public CompactGameViewHolder(View view, Function1<? super TournamentGame, Unit> onGameClick) {
        super(view);

        Preconditions.checkParameterNotNull(onGameClick, "clickListener");

        // The cast is sound because a function that accepts any supertype of TournamentGame also
        // accepts a TournamentGame.
        this.onGameClick = (Function1<TournamentGame, Unit>) onGameClick;

        // missingId is updated before every lookup, so when the chain stops it holds the ID of the
        // first view that was not found.
        int missingId = R.id.active_game_indicator;

        View activeGameIndicator = ViewBindings.findChildViewById(view, missingId);

        if (activeGameIndicator != null) {
            missingId = R.id.evaluation_view;

            EvaluationView evaluation = (EvaluationView) ViewBindings.findChildViewById(view, missingId);

            if (evaluation != null) {
                missingId = R.id.icon_black;
                ImageView iconBlack = (ImageView) ViewBindings.findChildViewById(view, missingId);
                if (iconBlack != null) {
                    missingId = R.id.icon_white;
                    ImageView iconWhite = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (iconWhite != null) {
                        missingId = R.id.player_black_details;
                        GamePlayerDetailsView playerBlackDetails = (GamePlayerDetailsView) ViewBindings.findChildViewById(view, missingId);
                        if (playerBlackDetails != null) {
                            missingId = R.id.player_white_details;
                            GamePlayerDetailsView playerWhiteDetails = (GamePlayerDetailsView) ViewBindings.findChildViewById(view, missingId);
                            if (playerWhiteDetails != null) {
                                missingId = R.id.score_or_versus;

                                TextView scoreOrVersus = (TextView) ViewBindings.findChildViewById(view, missingId);

                                if (scoreOrVersus != null) {
                                    // This is reached only when all seven child lookups returned a
                                    // view; the root itself must be a ConstraintLayout, or the
                                    // cast fails.
                                    this.binding = new TournamentGameCompactItemBinding((ConstraintLayout) view, activeGameIndicator, evaluation, iconBlack, iconWhite, playerBlackDetails, playerWhiteDetails, scoreOrVersus);

                                    this.blackDetails = playerBlackDetails;

                                    this.whiteDetails = playerWhiteDetails;

                                    this.evaluationView = evaluation;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed ID into its resource name so the exception says which layout child is
        // missing.
        String resourceName = view.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bind(TournamentGame tournamentGame) {
        // settingsGameBinding and binding refer to the same binding object; the branches below
        // read views through either name.
        TournamentGameCompactItemBinding settingsGameBinding = binding;
        bindPlayers(tournamentGame);

        TournamentGame game = tournamentGame;

        // An empty split of currentFen sets the row's alpha to 0.5 (half transparent); any other
        // result sets it to 1.0.
        List objectBetList = FenUtils.splitFen(game.currentFen);

        ((ConstraintLayout) binding.root).setAlpha(objectBetList.isEmpty() ? 0.5f : 1.0f);

        Context context = itemView.getContext();

        // A non-zero score total wins over the live status: white 1 and black 0, or a 0.5–0.5
        // draw, both add up to 1 and show the score text; 0 and 0 fall through to the status
        // check.
        if (game.blackScore + game.whiteScore > 0.0f) {
            View view = (View) settingsGameBinding.activeGameIndicator;
            Preconditions.checkValueNotNull(view, "activeGameIndicator");
            view.setVisibility(View.GONE);

            TextView textView = (TextView) settingsGameBinding.scoreOrVersus;
            Preconditions.checkValueNotNull(textView, "scoreOrVersus");
            textView.setVisibility(View.VISIBLE);

            EvaluationView evaluationView = (EvaluationView) settingsGameBinding.evaluationView;
            Preconditions.checkValueNotNull(evaluationView, "evaluationView");
            evaluationView.setVisibility(View.GONE);

            ((TextView) binding.scoreOrVersus).setTextColor(primaryTextColor);

            ((TextView) binding.scoreOrVersus).setText(context.getString(R.string.tournament_game_score, scoreToText(game.whiteScore), scoreToText(game.blackScore)));

        } else if (game.status == GameStatus.LIVE) {
            // A live game with no score hides the score text with INVISIBLE rather than GONE, so
            // the text keeps its space in the layout while the indicator and evaluation view are
            // shown.
            View view2 = (View) settingsGameBinding.activeGameIndicator;

            Preconditions.checkValueNotNull(view2, "activeGameIndicator");
            view2.setVisibility(View.VISIBLE);

            TextView textView2 = (TextView) settingsGameBinding.scoreOrVersus;
            Preconditions.checkValueNotNull(textView2, "scoreOrVersus");
            textView2.setVisibility(View.INVISIBLE);

            EvaluationView evaluationView2 = (EvaluationView) settingsGameBinding.evaluationView;
            Preconditions.checkValueNotNull(evaluationView2, "evaluationView");
            evaluationView2.setVisibility(View.VISIBLE);
        } else {
            // Neither scored nor live: the indicator and evaluation view are hidden and the row
            // shows the "versus" string in the tertiary color.
            View view3 = (View) settingsGameBinding.activeGameIndicator;
            Preconditions.checkValueNotNull(view3, "activeGameIndicator");
            view3.setVisibility(View.GONE);

            TextView textView3 = (TextView) settingsGameBinding.scoreOrVersus;
            Preconditions.checkValueNotNull(textView3, "scoreOrVersus");
            textView3.setVisibility(View.VISIBLE);

            EvaluationView evaluationView3 = (EvaluationView) settingsGameBinding.evaluationView;
            Preconditions.checkValueNotNull(evaluationView3, "evaluationView");
            evaluationView3.setVisibility(View.GONE);

            ((TextView) binding.scoreOrVersus).setTextColor(tertiaryTextColor);

            ((TextView) binding.scoreOrVersus).setText(context.getString(R.string.tournament_game_versus));
        }
        ((ConstraintLayout) binding.root).setOnClickListener(new GameClickListener(this, game, 0));
    }

    /**
     * Player one is the black side and player two is the white side.
     */
    @Override
    public GamePlayerDetailsView getPlayerOneView() {
        return blackDetails;
    }

    @Override
    public GamePlayerDetailsView getPlayerTwoView() {
        return whiteDetails;
    }

    @Override
    public EvaluationView getEvaluationView() {
        return evaluationView;
    }
}
