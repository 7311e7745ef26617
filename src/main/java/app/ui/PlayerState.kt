package app.ui

/** The YouTube player's state: loading (with what to do once ready), ready (playing or not), or released. */
sealed class PlayerState {
    object Idle : PlayerState()

    /** [playing] and [seekTo] (ms) are applied once the player is ready; null leaves them as they are. */
    data class Loading(@JvmField val playing: Boolean?, @JvmField val seekTo: Long?) : PlayerState() {
        companion object {
            /** A copy with the values whose bit is not in [keep] (1: playing, 2: seekTo) replaced. */
            @JvmStatic
            fun copy(loading: Loading, playing: Boolean?, seekTo: Long?, keep: Int) =
                Loading(if (keep and 1 != 0) loading.playing else playing, if (keep and 2 != 0) loading.seekTo else seekTo)
        }
    }

    data class Ready(@JvmField val playing: Boolean) : PlayerState()

    object Released : PlayerState()
}
