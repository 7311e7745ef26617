/*
 * Closed set of row kinds for a list: a string-resource header, or a tournament paired with a
 * millisecond reference time.
 */
package app.broadcast

import androidx.annotation.StringRes
import app.tournament.TournamentInfo

sealed class ListItem {
  data class Header(@JvmField @StringRes val labelResId: Int) : ListItem()
  data class TournamentItem(
    @JvmField val tournamentInfo: TournamentInfo,
    @JvmField val referenceTimestampMs: Long
  ) : ListItem()
}
