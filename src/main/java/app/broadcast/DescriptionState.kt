package app.broadcast

import app.tournament.FullTournament

sealed class DescriptionState {
  object Initial : DescriptionState()
  /**
   * Holds the tournament while the description height is being determined.
   */
  data class DeterminingDescriptionHeight(val tournament: FullTournament) : DescriptionState()
  data class Idle(
    val tournament: FullTournament,
    val canExtendDescription: Boolean
  ) : DescriptionState()

  object Measured : DescriptionState()
}
