package com.torsaren.application.sound

import android.content.Context
import android.media.SoundPool

/**
 * One sound of a SoundPlayer: loaded into the pool at creation, played once loaded. [loop] is
 * the loop count handed to SoundPool.play (0 once, -1 forever).
 */
class Sound(@JvmField val soundPool: SoundPool, context: Context, resId: Int) {
    enum class State { LOADING, LOADING_PENDING_PLAY, LOADED }

    @JvmField var state = State.LOADING
    @JvmField var streamId = 0
    @JvmField var loop = 0
    @JvmField val soundId = soundPool.load(context, resId, 1)

    /** Plays from the start with [loop] repeats; before loading ends, plays once loaded. */
    fun play(loop: Int) {
        this.loop = loop
        if (state != State.LOADED) { state = State.LOADING_PENDING_PLAY; return }
        if (streamId != 0) soundPool.stop(streamId)
        streamId = soundPool.play(soundId, 1f, 1f, 1, this.loop, 1f)
    }
}
