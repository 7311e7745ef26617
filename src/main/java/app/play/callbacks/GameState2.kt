/*
 * Idle, Online carrying a SearchState, or SinglePosition carrying a string resource id.
 */
package app.play.callbacks

import androidx.annotation.StringRes
import app.analysis.SearchState

sealed class GameState2 {
    object Idle: GameState2()
    data class Online(val value: SearchState): GameState2()

    data class SinglePosition(@StringRes val stringResourceId: Int): GameState2()
}
