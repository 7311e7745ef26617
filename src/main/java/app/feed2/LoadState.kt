/*
 * Load status of a feed; only Refreshing carries data, namely whether it follows login or sign-up.
 */
package app.feed2

sealed class LoadState {
    object Idle : LoadState()
    object Error : LoadState()
    object Empty : LoadState()
    class Refreshing(val isAfterLoginOrSignUp: Boolean) : LoadState()
}
