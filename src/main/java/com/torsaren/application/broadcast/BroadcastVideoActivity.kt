/*
 * Plays one video in a YouTubePlayerView that fills its container, and manages picture-in-picture
 * around it. Picture-in-picture counts as supported only on API 26 and up when the pipEnabled
 * flag, resolved through a shared-preference override, is true. The player listener records
 * whether the video is playing; on API 31 and up it lets the system auto-enter picture-in-picture
 * only while the video plays, and below 31 onUserLeaveHint enters it directly. A new intent with a
 * different video or flag recreates the activity, and a weakly held static instance lets
 * finishInstance close the current one.
 */
package com.torsaren.application.broadcast

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.navArgs
import app.broadcast.BroadcastVideoActivityArgs
import app.broadcast.BroadcastVideoClickListener
import com.torsaren.application.Chess24App
import databinding.ActivityBroadcastVideoBinding
import androidx.appcompat.app.AppCompatActivity
import com.torsaren.application.profile.tester_menu.PipModeOverride
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import app.ui.YouTubePlayerView

class BroadcastVideoActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityBroadcastVideoBinding
    private val args by navArgs<BroadcastVideoActivityArgs>()
    private lateinit var youTubeView: YouTubePlayerView
    private var videoId: String? = null
    private var pipEnabled = false
    private var playing = false

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy and finishInstance, so it never keeps a
         * destroyed activity reachable.
         */
        private var instance: WeakReference<BroadcastVideoActivity>? = null

        @JvmStatic
        fun finishInstance() {
            instance?.get()?.finish()
            instance = null
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Read the arguments of the new intent; an intent without valid arguments is ignored
        val localArgs = try {
            intent?.extras?.let { extras ->
                extras.classLoader = BroadcastVideoActivityArgs::class.java.classLoader
                if (!extras.containsKey("videoId")) {
                    throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
                }
                val newVideoId = extras.getString("videoId")
                    ?: throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                if (!extras.containsKey("pipEnabled")) {
                    throw IllegalArgumentException("Required argument \"pipEnabled\" is missing and does not have an android:defaultValue")
                }
                // The raw flag from the intent; the preference override is applied only
                // afterwards, at the comparison below.
                BroadcastVideoActivityArgs(newVideoId, extras.getBoolean("pipEnabled"))
            }
        } catch (e: IllegalArgumentException) {
            null
        }
        // A null intent, null extras or a missing or null key all leave the running video
        // untouched.
        if (localArgs == null) return
        val videoId = localArgs.videoId
        val pipEnabled = resolvePipEnabled(localArgs.pipEnabled)
        if (videoId != this.videoId || pipEnabled != this.pipEnabled) {
            // setIntent comes before recreate so the recreated instance reads its args from the
            // new extras rather than the old ones.
            setIntent(intent)
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = WeakReference(this)

        viewBinding = ActivityBroadcastVideoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        videoId = args.videoId
        // The override is resolved once here, and every later isPipSupported check uses this
        // stored value.
        pipEnabled = resolvePipEnabled(args.pipEnabled)

        youTubeView = YouTubePlayerView(this, null, 0, 6).apply {
            loadVideo(videoId!!, object : YouTubePlayerView.Listener {
                override fun onCustomViewShown(customView: View) {}
                override fun onCustomViewHidden(customView: View): Boolean = false
                // On API 31 and up auto-enter follows playback, so leaving the app while paused
                // does not shrink the video into a window.
                override fun onPlayingChanged(isPlaying: Boolean) {
                    playing = isPlaying
                    if (isPipSupported) {
                        val builder = PictureInPictureParams.Builder()
                            .setAspectRatio(Rational(16, 9))
                        if (Build.VERSION.SDK_INT >= 31) {
                            builder.setAutoEnterEnabled(isPlaying)
                                .setSeamlessResizeEnabled(false)
                        }
                        setPictureInPictureParams(builder.build())
                    }
                }
            }, false)
        }

        viewBinding.youtubeContainer.addView(youTubeView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER))

        youTubeView.play()

        viewBinding.closeButton.setOnClickListener(BroadcastVideoClickListener(this))
        // The button is hidden whenever picture-in-picture is unsupported, because enterPipMode
        // would do nothing.
        viewBinding.enterPipButton.isVisible = isPipSupported
        viewBinding.enterPipButton.setOnClickListener { enterPipMode() }
    }

    public override fun onDestroy() {
        instance = null
        youTubeView.release()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val notLandscape = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE
        // Both buttons show only in portrait outside picture-in-picture; rotating to landscape or
        // entering picture-in-picture hides them.
        val enterPip = notLandscape && !isInPipMode

        viewBinding.closeButton.isVisible = enterPip
        viewBinding.enterPipButton.isVisible = enterPip && isPipSupported
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (playing && Build.VERSION.SDK_INT < 31) enterPipMode()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Leaving picture-in-picture while the lifecycle is only CREATED means the activity is no
        // longer started, as when the window is closed rather than expanded, so the activity
        // finishes.
        if (!isInPictureInPictureMode && lifecycle.currentState == Lifecycle.State.CREATED) finish()
    }

    override fun onResume() {
        super.onResume()
        // Playback is left alone in picture-in-picture, so pausing and resuming around it do not
        // stop the video in its small window.
        if (!isInPipMode) youTubeView.play()
    }

    override fun onPause() {
        if (!isInPipMode) youTubeView.pause()
        super.onPause()
    }

    /**
     * The source hint assumes a 16:9 video centred in the container and offset by 1.5 button
     * heights; for a 1080-wide, 1920-high container and a 100-pixel button, videoHeight is 608,
     * frameTop is 656, actionRow is 806, and the hint is (0, 806, 1080, 1414).
     */
    fun enterPipMode() {
        if (!isPipSupported) return
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
        val body = viewBinding.youtubeContainer
        val top = body.top
        val bottom = body.bottom
        val height = bottom - top
        val width = body.width
        val videoHeight = (width * 9f / 16f).roundToInt()
        val frameTop = ((height - videoHeight) / 2F).roundToInt()
        val actionRow = (viewBinding.enterPipButton.height * 1.5F).roundToInt() + frameTop
        builder.setSourceRectHint(Rect(0, actionRow, width, videoHeight + actionRow))
        if (Build.VERSION.SDK_INT >= 31) builder.setSeamlessResizeEnabled(false)
        enterPictureInPictureMode(builder.build())
    }

    private val isInPipMode: Boolean
        get() = isPipSupported && isInPictureInPictureMode

    private val isPipSupported: Boolean
        get() = Build.VERSION.SDK_INT >= 26 && pipEnabled

    private fun resolvePipEnabled(enabledInIntent: Boolean): Boolean {
        return when ((application as Chess24App).sharedPrefs.pipModeOverride) {
            PipModeOverride.FORCE_DISABLED -> false
            PipModeOverride.FORCE_ENABLED -> true
            // FIREBASE defers to the flag passed in the intent.
            PipModeOverride.FIREBASE -> enabledInIntent
        }
    }
}
