/*
 * Error listener that treats any MediaPlayer error as the end of playback by invoking the player's
 * own onCompletionListener with the failing MediaPlayer.
 */
package app.sound;

import android.media.MediaPlayer;

import com.torsaren.application.sound.LoopedMusicPlayer;

import checks.Preconditions;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final LoopedMusicPlayer player;

    public PlayerErrorListener(LoopedMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Preconditions.checkNotNullParameter(this.player, "this$0");
        this.player.onCompletionListener.onCompletion(mediaPlayer);
        // Returning true marks the error handled, so MediaPlayer does not also call its
        // OnCompletionListener.
        return true;
    }
}
