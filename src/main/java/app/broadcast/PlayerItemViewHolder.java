/*
 * Base for rows that show a tournament game's two players and an evaluation view. Subclasses
 * supply the views and bind, and call bindPlayers to fill the player views from a TournamentGame.
 * The two text colors are resolved once per holder from the view's context. onDetached and reset
 * do nothing here, so subclasses override them only when they need cleanup.
 */
package app.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.tournament.PlayerProfile;
import app.tournament.TournamentGame;

import com.torsaren.application.R;
import com.torsaren.application.broadcast.GamePlayerDetailsView;
import com.torsaren.application.custom_views.EvaluationView;

public abstract class PlayerItemViewHolder extends RecyclerView.ViewHolder {
    
    public final int primaryTextColor;
    public final int tertiaryTextColor;
    
    public PlayerItemViewHolder(View view) {
        super(view);
        this.primaryTextColor = ContextCompat.getColor(view.getContext(), R.color.text_color_primary);
        this.tertiaryTextColor = ContextCompat.getColor(view.getContext(), R.color.text_color_tertiary);
    }

    
    public abstract GamePlayerDetailsView getPlayerOneView();

    public abstract GamePlayerDetailsView getPlayerTwoView();

    public abstract EvaluationView getEvaluationView();

    
    public abstract void bind(TournamentGame listItem);

    public final void bindPlayers(TournamentGame game) {
        GamePlayerDetailsView playerOneView = getPlayerOneView();
        
        // The black player goes to the first view and white to the second. When a player profile
        // is absent or has no name, the raw player ID is shown instead, and title, country code
        // and elo are passed as null.
        PlayerProfile blackPlayer = game.blackPlayer;
        String name = blackPlayer != null ? blackPlayer.name : null;
        if (name == null) {
            name = game.blackPlayerId;
        }
        
        playerOneView.bindPlayer(
                name,
                blackPlayer != null ? blackPlayer.title : null,
                blackPlayer != null ? blackPlayer.countryCode : null,
                (blackPlayer != null ? Integer.valueOf(blackPlayer.elo) : null)
        );

        GamePlayerDetailsView playerTwoView = getPlayerTwoView();
        
        PlayerProfile whitePlayer = game.whitePlayer;
        String name2 = whitePlayer != null ? whitePlayer.name : null;
        if (name2 == null) {
            name2 = game.whitePlayerId;
        }
        
        playerTwoView.bindPlayer(
                name2,
                whitePlayer != null ? whitePlayer.title : null,
                whitePlayer != null ? whitePlayer.countryCode : null,
                (whitePlayer != null ? Integer.valueOf(whitePlayer.elo) : null)
        );
    }
    
    /**
     * Exact float comparison works here because 0, 0.5 and 1 are exactly representable. Any other
     * score, such as 2 or 0.25, returns null.
     */
    public final String scoreToText(float score) {
        return score == 0f
                ? "0"
                : (score == 0.5f)
                ? "½"
                : (score == 1f)
                ? "1"
                : null;
    }
    
    public void onDetached() {
    }

    public void reset() {
    }
}
