/*
 * Closed set of what a rounds view can show: either a flat list of active games, or rounds with a
 * current round number and live flag. Both variants carry the games display style.
 */
package app.broadcast

import com.torsaren.application.broadcast.GamesDisplayStyle
import app.tournament.RoundData
import app.tournament.TournamentGame

sealed class RoundsState {
  data class ShowingActiveGames(
    @JvmField val activeGames: List<TournamentGame>,
    @JvmField val gamesDisplayStyle: GamesDisplayStyle
  ) : RoundsState()

  data class ShowingRounds(
    @JvmField val rounds: List<RoundData>,
    @JvmField val currentRound: Int,
    @JvmField val isLive: Boolean,
    @JvmField val gamesDisplayStyle: GamesDisplayStyle
  ) : RoundsState()
}
