package app.broadcast

import androidx.annotation.StringRes
import app.tournament.TournamentInfo

/**
 * List rows are either a string-resource section header or a tournament entry.
 */
sealed class ListItem {
  data class Header(@StringRes val labelStringResId: Int) : ListItem()
  data class Tournament(
    val tournamentInfo: TournamentInfo,
    val referenceTimestampMs: Long
  ) : ListItem()
}
