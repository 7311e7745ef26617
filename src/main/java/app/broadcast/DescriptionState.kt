/*
 * Closed set of states a tournament description moves through, some carrying the tournament and
 * whether its text can extend.
 */
package app.broadcast

import app.tournament.FullTournament

sealed class DescriptionState {
  object Initial : DescriptionState()
  data class DeterminingHeight(@JvmField val tournament: FullTournament) : DescriptionState()
  data class Idle(
    @JvmField val tournament: FullTournament,
    @JvmField val canExtendDescription: Boolean
  ) : DescriptionState()

  object Measured : DescriptionState()
}
