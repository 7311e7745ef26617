package app.navigation3

/** Told by the custom navigators when they navigate forward or pop back. */
interface NavigationClient {
    fun onForwardTransition()
    fun onBackwardTransition()
    fun onNavigated() = onForwardTransition()
    fun onPopped() = onBackwardTransition()
}
