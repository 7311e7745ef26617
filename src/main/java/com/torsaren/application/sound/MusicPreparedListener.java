/*
 * Advances a LoopedMusicPlayer's state when its MediaPlayer finishes preparing: state ordinal 0
 * becomes PREPARED_PAUSED, while ordinal 1 becomes PREPARED_PLAYING and starts playback.
 */
package com.torsaren.application.sound;

import android.media.MediaPlayer;

import checks.Preconditions;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LoopedMusicPlayer player;

    public MusicPreparedListener(LoopedMusicPlayer loopedMusicPlayer) {
        this.player = loopedMusicPlayer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        LoopedMusicPlayer loopedMusicPlayer = this.player;
        Preconditions.h(loopedMusicPlayer, "this$0");
        // The branches rely on the declaration order of LoopedMusicPlayer.State; any ordinal above
        // 1 leaves both the state and the player untouched.
        int ordinal = loopedMusicPlayer.state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                loopedMusicPlayer.state = LoopedMusicPlayer.State.PREPARED_PLAYING;
                loopedMusicPlayer.mediaPlayer.start();
            }
        } else {
            loopedMusicPlayer.state = LoopedMusicPlayer.State.PREPARED_PAUSED;
        }
    }
}
