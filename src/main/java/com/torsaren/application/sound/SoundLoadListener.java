/*
 * Completes loads for a SoundPlayer's sounds: on a successful load it marks the matching Sound
 * LOADED and, if that Sound was at state ordinal 1, plays it at once.
 */
package com.torsaren.application.sound;

import app.challenges.ChallengeViewHelpers;

import android.media.SoundPool;

import java.util.Map;

import checks.Preconditions;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPlayer player;

    public SoundLoadListener(SoundPlayer soundPlayer) {
        this.player = soundPlayer;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundPlayer soundPlayer = this.player;
        Preconditions.h(soundPlayer, "this$0");
        // SoundPool reports success as status 0; any other status changes nothing, so the Sound
        // keeps the state it had.
        if (status == 0) {
            // The map is keyed by resource id while the callback gives the pool's sample id, so
            // every entry is scanned and compared on soundId.
            for (Map.Entry<Integer, Sound> entry : soundPlayer.sounds.entrySet()) {
                Sound value = entry.getValue();
                if (value != null) {
                    Sound.State state = Sound.State.LOADED;
                    if (sampleId == value.soundId) {
                        int ordinal = value.state.ordinal();
                        if (ordinal == 0) {
                            value.state = state;
                        } else {
                            // A completion for a Sound at any ordinal above 1 throws
                            // IllegalStateException naming its state.
                            if (ordinal != 1) {
                                throw new IllegalStateException(ChallengeViewHelpers.startBuilder("Current state: ").append(value.state).toString());
                            }
                            value.state = state;
                            // Plays at volume 1.0 on both channels, priority 1, with the Sound's
                            // loop count and rate 1.0; the stream id is kept for SoundPlayer's
                            // pause, resume and stop.
                            value.streamId = value.soundPool.play(sampleId, 1.0f, 1.0f, 1, value.loop, 1.0f);
                        }
                    }
                }
            }
        }
    }
}
