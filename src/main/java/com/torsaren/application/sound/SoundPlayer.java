/*
 * Plays short sounds by resource id through one shared SoundPool. The constructor sets
 * SoundLoadListener on the pool before creating one Sound per id, and that listener later updates
 * each Sound's state. pause, play, playFromStart and stop look the id up, ignore ids not given to
 * the constructor, and act on the Sound's state ordinal and its streamId, where 0 means no live
 * stream.
 */
package com.torsaren.application.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import checks.Preconditions;

public final class SoundPlayer {
    /**
     * A duplicate id in the constructor list overwrites the earlier map entry.
     */
    public final HashMap<Integer, Sound> sounds;
    public final SoundPool soundPool;

    public SoundPlayer(Context context, int maxStreams, List<Integer> list) {
        Preconditions.h(list, "soundResIds");
        // SoundPool.Builder rejects a maxStreams below 1 with IllegalArgumentException.
        SoundPool build = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        this.soundPool = build;
        this.sounds = new HashMap<>();
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            HashMap<Integer, Sound> hashMap = this.sounds;
            Integer valueOf = Integer.valueOf(intValue);
            Preconditions.g(build, "soundPool");
            hashMap.put(valueOf, new Sound(build, context, intValue));
        }
    }

    public final void pause(int soundResId) {
        Sound sound = this.sounds.get(Integer.valueOf(soundResId));
        if (sound != null) {
            int ordinal = sound.state.ordinal();
            if (ordinal == 0) {
                return;
            }
            // From ordinal 1 the state falls back to LOADING; at ordinal 2 a stream is paused only
            // if one exists.
            if (ordinal == 1) {
                sound.state = Sound.State.LOADING;
            } else if (ordinal == 2 && sound.streamId != 0) {
                sound.soundPool.pause(sound.streamId);
            }
        }
    }

    public final void playFromStart(int soundResId) {
        Sound sound = this.sounds.get(Integer.valueOf(soundResId));
        if (sound != null) {
            sound.play(0);
        }
    }

    public final void play(int soundResId) {
        Sound sound = this.sounds.get(Integer.valueOf(soundResId));
        if (sound != null) {
            int ordinal = sound.state.ordinal();
            // Before loading ends, the start is deferred by marking LOADING_PENDING_PLAY; ordinal
            // 1 is already waiting, so it is left alone.
            if (ordinal == 0) {
                sound.state = Sound.State.LOADING_PENDING_PLAY;
            } else if (ordinal == 2) {
                // A live stream is resumed; with streamId 0, meaning never started or stopped, a
                // fresh stream starts and its id is stored.
                if (sound.streamId != 0) {
                    sound.soundPool.resume(sound.streamId);
                    return;
                }
                sound.streamId = sound.soundPool.play(sound.soundId, 1.0f, 1.0f, 1, sound.loop, 1.0f);
            }
        }
    }

    public final void stop(int soundResId) {
        Sound sound = this.sounds.get(Integer.valueOf(soundResId));
        if (sound != null) {
            int ordinal = sound.state.ordinal();
            if (ordinal == 0) {
                return;
            }
            if (ordinal == 1) {
                sound.state = Sound.State.LOADING;
            } else if (ordinal == 2 && sound.streamId != 0) {
                sound.soundPool.stop(sound.streamId);
                // Clearing the id makes the next play start anew instead of resuming a stopped
                // stream.
                sound.streamId = 0;
            }
        }
    }
}
