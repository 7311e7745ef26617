package app.broadcast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.tournament.Standing
import extensions.app as dependencies

/**
 * rounds is read once, at construction. The cast is unchecked, so a wrong element type fails only
 * when an element is used.
 */
class TournamentRoundsViewModel(
  application: Application,
  tournamentStandingsArgs: TournamentStandingsFragmentArgs
) : AndroidViewModel(application) {
  // The standings list is handed over through the global storage by its id.
  @Suppress("UNCHECKED_CAST")
  val rounds: List<Standing>? =
    dependencies().viewModelGlobalStorage.items[tournamentStandingsArgs.standingsListGlobalStorageId] as List<Standing>?
}
