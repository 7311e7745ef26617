package app.context

import app.ui.PlayerState
import app.ui.YouTubePlayerView

/** Runs on the main thread when the page's player is ready: applies what was asked while loading and starts the visibility checks. */
class PlayerReadyRunnable(private val view: YouTubePlayerView, private val kind: Int) : Runnable {
    override fun run() {
        val loading = view.state as? PlayerState.Loading ?: return
        YouTubePlayerView.applyState(view, PlayerState.Ready(false))
        loading.seekTo?.let { view.seekTo(it) }
        if (loading.playing == true) view.play()
        view.checkVisibility()
    }
}
