package app.broadcast

import com.torsaren.application.broadcast.GamesDisplayStyle
import app.tournament.RoundData
import app.tournament.TournamentGame

/**
 * Either only the active games, or every round with the current round index. Both carry the
 * display style.
 */
sealed class RoundsState {
  data class ShowingActiveGames(
    val activeGames: List<TournamentGame>,
    val gamesDisplayStyle: GamesDisplayStyle
  ) : RoundsState()

  data class ShowingRounds(
    val rounds: List<RoundData>,
    val currentRound: Int,
    val isLive: Boolean,
    val gamesDisplayStyle: GamesDisplayStyle
  ) : RoundsState()
}
