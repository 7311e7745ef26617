/*
 * Tracks a search: idle, evaluating with a progress value, or finished.
 */
package app.analysis

sealed class SearchState {
    object Idle : SearchState()
    data class Evaluating(val progress: Float) : SearchState()
    object Finished : SearchState()
}
