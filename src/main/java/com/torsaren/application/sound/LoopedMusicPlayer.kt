/*
 * Wraps a looping MediaPlayer in a small state machine. Pause and resume calls made while the file
 * is still preparing are recorded in the state instead of reaching the player early.
 */
package com.torsaren.application.sound

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import app.sound.PlayerCompletionListener
import app.sound.PlayerErrorListener

/** Plays one sound file in a loop; pause and resume may come before the file is prepared. */
class LoopedMusicPlayer(afd: AssetFileDescriptor) {
    enum class State { PREPARING_PAUSED, PREPARING_PLAYING, PREPARED_PAUSED, PREPARED_PLAYING, RELEASED }

    /**
     * Starts as PREPARING_PAUSED, so a resume before preparation ends only moves it to
     * PREPARING_PLAYING.
     */
    @JvmField var state = State.PREPARING_PAUSED
    @JvmField val onCompletionListener: MediaPlayer.OnCompletionListener = PlayerCompletionListener(this)
    @JvmField val mediaPlayer = MediaPlayer().apply {
        // MediaPlayer allows the descriptor to be closed once setDataSource returns.
        afd.use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        isLooping = true
        setOnPreparedListener(MusicPreparedListener(this@LoopedMusicPlayer))
        setOnCompletionListener(onCompletionListener)
        setOnErrorListener(PlayerErrorListener(this@LoopedMusicPlayer))
        prepareAsync()
    }

    /**
     * Only the PREPARED states touch the player; the playing and RELEASED states ignore the call.
     */
    fun resume() {
        when (state) {
            State.PREPARING_PAUSED -> state = State.PREPARING_PLAYING
            State.PREPARED_PAUSED -> { state = State.PREPARED_PLAYING; mediaPlayer.start() }
            else -> Unit
        }
    }

    fun pause() {
        when (state) {
            State.PREPARING_PLAYING -> state = State.PREPARING_PAUSED
            State.PREPARED_PLAYING -> { state = State.PREPARED_PAUSED; mediaPlayer.pause() }
            else -> Unit
        }
    }

    /**
     * Calling this twice releases the player only once.
     */
    fun release() {
        if (state != State.RELEASED) {
            state = State.RELEASED
            mediaPlayer.release()
        }
    }
}
