package app.rating

import app.gameend.GameEndFragmentArgs

object RatingHelpers {
    /** The game end screen shows the rating (and its change) for rated games only. */
    @JvmStatic fun shouldShowRating(args: GameEndFragmentArgs) = rating.isRated(args)
}
