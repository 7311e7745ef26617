/*
 * An abstract AnimationsFinishedListener that gives board animations short vibrations and move,
 * capture, castling and check sounds. The vibrator is looked up once at construction, through
 * VibratorManager on Android 12 and later and through VIBRATOR_SERVICE before that. Sounds are
 * skipped when soundPlayer is null, and vibration is skipped when vibrationEnabled is false.
 */
package app.play.callbacks

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.board.animation.AnimationsFinishedListener
import com.torsaren.application.R
import com.torsaren.application.sound.SoundPlayer

abstract class HapticSoundFeedback(context: Context,
                                   private val soundPlayer: SoundPlayer?,
                                   private val vibrationEnabled: Boolean)
    : AnimationsFinishedListener {

    /**
     * Reported by isEnabled and starts as false.
     */
    var enabled = false
    /** Set while the analysis chart's slider is dragged. */
    var isSliderDragging = false
    private val vibrator: Vibrator = context.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun vibrate() {
        if (!vibrationEnabled) return
        // Android 8 and later get a 20 ms one-shot at amplitude 64 on the 1 to 255 scale. Older
        // versions get a plain 20 ms vibration at default strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(20, 64))
        else
            vibrator.vibrate(20)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun playMove() {
        soundPlayer?.playFromStart(R.raw.sound_move)
    }

    override fun playCapture() {
        soundPlayer?.playFromStart(R.raw.sound_capture)
    }

    override fun playCastling() {
        soundPlayer?.playFromStart(R.raw.sound_castling)
    }

    override fun playCheck() {
        soundPlayer?.playFromStart(R.raw.sound_check)
    }

    override fun onAnimationsFinished() {}
}
