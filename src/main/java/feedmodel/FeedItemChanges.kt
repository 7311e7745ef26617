package feedmodel

import android.content.Context
import android.net.ConnectivityManager
import app.feed.FeedItem
import com.torsaren.sdk.feed.FeedPuzzleState

/** The item as it shows once its like is toggled: isLiked flipped and the like count moved by one. */
fun FeedItem.withToggledLike(): FeedItem {
    val likes = likes + if (isLiked) -1 else 1
    return when (this) {
        is FeedItem.News -> copy(isLiked = !isLiked, likes = likes)
        is FeedItem.ChooseTheMove -> copy(isLiked = !isLiked, likes = likes)
        is FeedItem.PuzzleTactics -> copy(isLiked = !isLiked, likes = likes)
    }
}

/** The puzzle as it shows once answered (right or wrong); a news item stays as it is. */
fun FeedItem.withPuzzleAnswered(isCorrect: Boolean): FeedItem {
    val state = if (isCorrect) FeedPuzzleState.SOLVED_CORRECTLY else FeedPuzzleState.SOLVED_INCORRECTLY
    return when (this) {
        is FeedItem.News -> this
        is FeedItem.ChooseTheMove -> copy(feedPuzzleState = state)
        is FeedItem.PuzzleTactics -> copy(feedPuzzleState = state)
    }
}

/** Whether the device has a network, for choosing the text of a connection error. */
val Context.isOnline: Boolean
    get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork != null
