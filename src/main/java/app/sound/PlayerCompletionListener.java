/*
 * Completion listener that calls release on its LoopedMusicPlayer once the MediaPlayer reports the
 * end of playback, after a non-null check on the player reference.
 */
package app.sound;

import android.media.MediaPlayer;

import com.torsaren.application.sound.LoopedMusicPlayer;

import checks.Preconditions;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LoopedMusicPlayer player;

    public PlayerCompletionListener(LoopedMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Preconditions.checkNotNullParameter(this.player, "this$0");
        this.player.release();
    }
}
