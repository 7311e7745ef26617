/*
 * Exposes user settings as LiveData that are each read from shared preferences once at
 * construction and updated through a matching setter. Each setter writes the preference and then
 * publishes the same value, so observers and storage stay in step. Some values come from
 * sharedPrefs helpers, and others read a key directly with its own default. Changes made outside
 * this view model are not picked up after construction. Setters assign value, so they must be
 * called on the main thread.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.preferences.putBoolean
import extensions.app

class PreferencesViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableAnimationsEnabled = MutableLiveData<Boolean>(
        app().sharedPrefs.isAnimationsEnabled()
    )
    val animationsEnabled = mutableAnimationsEnabled as LiveData<Boolean>
    /**
     * Music defaults to on when the key has never been written.
     */
    private val mutablePuzzlesBgMusic = MutableLiveData<Boolean>(
        app().sharedPrefs.prefs.getBoolean(
            "puzzles_bg_music", true
        )
    )
    val puzzlesBgMusic = mutablePuzzlesBgMusic as LiveData<Boolean>
    private val mutableHapticFeedback = MutableLiveData<Boolean>(
        app().sharedPrefs.isHapticFeedbackEnabled()
    )
    val hapticFeedback = mutableHapticFeedback as LiveData<Boolean>

    /**
     * Auto-promote defaults to off when the key is missing.
     */
    private val mutableAutoPromote = MutableLiveData<Boolean>(
        app().sharedPrefs.prefs.getBoolean(
            "auto_promote", false
        )
    )
    val autoPromote = mutableAutoPromote as LiveData<Boolean>

    private val mutableValidMovesEnabled = MutableLiveData<Boolean>(
        app().sharedPrefs.isValidMovesEnabled()
    )
    val validMovesEnabled = mutableValidMovesEnabled as LiveData<Boolean>

    /**
     * Notifications during games default to on.
     */
    private val mutableShowNotificationsDuringGames = MutableLiveData<Boolean>(
        app().sharedPrefs.prefs.getBoolean(
            "show_notifications_during_games",
            true
        ))
    val showNotificationsDuringGames = mutableShowNotificationsDuringGames as LiveData<Boolean>

    private val mutableGameSoundEffects =
        MutableLiveData(app().sharedPrefs.isGameSoundEffectsEnabled())
    val gameSoundEffects = mutableGameSoundEffects as LiveData<Boolean>

    /**
     * Each setter uses the key its getter reads, so the stored value and the LiveData match after
     * the call.
     */
    fun setAnimationsEnabled(b: Boolean) {
        app().sharedPrefs.prefs.putBoolean("animations_enabled", b)
        mutableAnimationsEnabled.value = b
    }

    fun setAutoPromote(b: Boolean) {
        app().sharedPrefs.prefs.putBoolean("auto_promote", b)
        mutableAutoPromote.value = b
    }

    fun setHapticFeedback(b: Boolean) {
        app().sharedPrefs.prefs.putBoolean("haptic_feedback", b)
        mutableHapticFeedback.value = b
    }


    fun setShowNotificationsDuringGames(b: Boolean) {
        app().sharedPrefs
            .prefs
            .putBoolean("show_notifications_during_games", b)
        mutableShowNotificationsDuringGames.value = b
    }

    fun setPuzzlesBgMusic(b: Boolean) {
        app().sharedPrefs.prefs.putBoolean("puzzles_bg_music", b)
        mutablePuzzlesBgMusic.value = b
    }

    fun setGameSoundEffects(b: Boolean) {
        app().sharedPrefs.prefs.putBoolean("game_sound_effects", b)
        mutableGameSoundEffects.value = b
    }

    fun setValidMovesEnabled(b: Boolean) {
        app().sharedPrefs.prefs.putBoolean("valid_moves_enabled", b)
        mutableValidMovesEnabled.value = b
    }
}
