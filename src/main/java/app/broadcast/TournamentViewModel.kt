/*
 * Turns a tournament selection into a navigation event to the details screen, carrying the
 * tournament id and next round start time. The screen observes navigation to act on it.
 */
package app.broadcast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import app.navigation.TournamentsToDetailsAction
import app.tournament.TournamentInfo
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent

class TournamentViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * Kept private so only openTournament can post events, while observers get read-only LiveData.
   */
  private val navigationEvents = SingleObserverLiveData<Event<NavDirections>>()
  val navigation: LiveData<Event<NavDirections>> = navigationEvents

  fun openTournament(tournament: TournamentInfo) {
    navigationEvents.postEvent(
      TournamentsToDetailsAction(
        tournament.tournamentId,
        tournament.nextRoundStartMs
      )
    )
  }
}
