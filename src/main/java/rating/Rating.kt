package rating

import app.gameend.GameEndFragmentArgs

/** A rated game carries the player's rating into the game end screen; an unrated one passes 0. */
fun isRated(args: GameEndFragmentArgs) = args.initialRating > 0
