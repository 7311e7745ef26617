package app.ratings.history

import app.model.RatingsInfo

/** Where loading the user's ratings history stands. */
sealed class RatingsHistoryState {
    object Offline : RatingsHistoryState()
    object Loading : RatingsHistoryState()
    class Loaded(val info: RatingsInfo) : RatingsHistoryState()
    object Error : RatingsHistoryState()
}
