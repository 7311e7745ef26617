package app.context

import app.ui.PlayerState
import app.ui.YouTubePlayerView

/** Runs on the main thread when the page's player starts playing. */
class PlayerPlayingRunnable(private val view: YouTubePlayerView, private val kind: Int) : Runnable {
    override fun run() {
        if (view.state is PlayerState.Ready) YouTubePlayerView.applyState(view, PlayerState.Ready(true))
    }
}
