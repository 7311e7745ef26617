/*
 * Hosts the app's single navigation container and ties it to the application-wide services.
 * onCreate inflates and binds the layout, starts a token check and wires the view model's
 * remote-config and navigation streams to observers. Each onStart registers the in-app
 * notification listener and the clock-change receiver, and the matching onStop removes them, so
 * the two callbacks must stay paired. Saved instance state is applied only when the view model's
 * isStarted flag is set, which onDestroy sets only for a configuration change. Accepting or
 * dismissing a challenge notification records a stats event and then navigates into the play graph
 * or withdraws the challenge.
 */
package com.torsaren.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBindings

import com.torsaren.application.broadcast.BroadcastVideoActivity
import com.torsaren.application.navigation.CustomNavHostFragment
import com.torsaren.application.notifications.inapp.InAppNotificationView
import com.torsaren.application.play.GameType
import com.torsaren.application.stats.StatsPropertyChallengeListType
import com.torsaren.application.stats.StatsPropertyGameOrigin
import com.torsaren.sdk.model.TokenVerificationStrategy
import com.torsaren.sdk.challenges.ChallengeWrapper

import app.navigation.destinationInfo as DestinationInfo
import app.navigation.graphPlayArgs as GraphPlayArgs
import app.navigation.MainActivityObserver
import app.navigation.PairNavigationObserver

import app.inapp.ColoredNotification
import app.inapp.InAppNotification
import app.inapp.NotificationCallback
import app.inapp.NotificationListener

import app.navigation3.DeepLink

import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import app.stats.event.StatsEvent2.CampaignView
import app.stats.event.StatsEvent2.ChallengeList

import app.ui.support.observeEvent

import binding.MainViewBinding
import app.billing.navigateSafely

/**
 * Nothing in the class's own code reads fragmentConfigs; it exposes it through the companion as a
 * static JVM field.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Maps each navigation destination id to its DestinationInfo: the stats event for that
         * screen, if any, plus the nonGameRoot and horizontalEdges flags. Some entries, such as
         * my_games_fragment, pass no event.
         */
        @Deprecated("use Jetpack Navigation")
        @JvmField
        val fragmentConfigs = mapOf(
            R.id.unlock_analysis_fragment to DestinationInfo(StatsEvent.NavigationUnlockAnalysis),
            R.id.create_account_fragment to DestinationInfo(StatsEvent.NavigationCreateAccount, nonGameRoot = true, horizontalEdges = true),
            R.id.create_account_or_sign_in_fragment to DestinationInfo(StatsEvent.NavigationCreateAccountOrSignIn, nonGameRoot = true, horizontalEdges = true),
            R.id.custom_games_fragment to DestinationInfo(StatsEvent.NavigationChallenges(ChallengeList(StatsPropertyChallengeListType.OPEN)), nonGameRoot = true),
            R.id.draw_offer_fragment to DestinationInfo(StatsEvent.NavigationDrawOffer),
            R.id.finished_tournaments_list_fragment to DestinationInfo(StatsEvent.NavigationTournamentsListFinished, nonGameRoot = true),
            R.id.game_end_fragment to DestinationInfo(StatsEvent.NavigationGameEnd),
            R.id.game_options_fragment to DestinationInfo(StatsEvent.NavigationGameOptions),
            R.id.home_fragment to DestinationInfo(StatsEvent.NavigationPlay, nonGameRoot = true, horizontalEdges = true),
            R.id.in_app_message_fragment to DestinationInfo(nonGameRoot = true, horizontalEdges = true),
            R.id.leaderboards_fragment to DestinationInfo(StatsEvent.NavigationLeaderboards, nonGameRoot = true),
            R.id.learn_fragment to DestinationInfo(StatsEvent.NavigationTrain, nonGameRoot = true),
            R.id.my_games_fragment to DestinationInfo(nonGameRoot = true),
            R.id.feed_fragment to DestinationInfo(StatsEvent.NavigationFeed, nonGameRoot = true),
            R.id.openings_trainer_change_options_fragment to DestinationInfo(StatsEvent.NavigationOpeningsTrainerOptions),
            R.id.openings_trainer_fragment to DestinationInfo(StatsEvent.NavigationOpeningsTrainer),
            R.id.openings_trainer_game_end_fragment to DestinationInfo(StatsEvent.NavigationOpeningsTrainerEnd),
            R.id.openings_trainer_list_fragment to DestinationInfo(StatsEvent.NavigationOpeningsTrainerList, nonGameRoot = true),
            R.id.openings_trainer_options_fragment to DestinationInfo(StatsEvent.NavigationOpeningsTrainerOptions),
            R.id.openings_trainer_resignation_fragment to DestinationInfo(StatsEvent.NavigationGameResignation),
            R.id.play_fragment to DestinationInfo(StatsEvent.NavigationGame),
            R.id.private_challenges_fragment to DestinationInfo(nonGameRoot = true),
            R.id.profile_fragment to DestinationInfo(StatsEvent.NavigationProfile, nonGameRoot = true),
            R.id.puzzles_fragment to DestinationInfo(StatsEvent.NavigationPuzzles),
            R.id.puzzles_game_end_fragment to DestinationInfo(StatsEvent.NavigationPuzzlesEnd),
            R.id.puzzles_resignation_fragment to DestinationInfo(StatsEvent.NavigationGameResignation),
            R.id.resignation_fragment to DestinationInfo(StatsEvent.NavigationGameResignation),
            R.id.search_opponent_fragment to DestinationInfo(StatsEvent.NavigationSearchUser),
            R.id.settings_account_fragment to DestinationInfo(StatsEvent.NavigationSettingsAccount, nonGameRoot = true),
            R.id.settings_game_fragment to DestinationInfo(StatsEvent.NavigationSettingsGame, nonGameRoot = true),
            R.id.settings_fragment to DestinationInfo(StatsEvent.NavigationSettings, nonGameRoot = true),
            R.id.settings_theme_fragment to DestinationInfo(StatsEvent.NavigationSettingsTheme, nonGameRoot = true),
            R.id.sign_in_fragment to DestinationInfo(StatsEvent.NavigationSignIn, nonGameRoot = true, horizontalEdges = true),
            R.id.subscribe_fragment to DestinationInfo(StatsEvent.NavigationSubscribe),
            R.id.tester_menu_fragment to DestinationInfo(nonGameRoot = true, horizontalEdges = true),
            R.id.tournament_details_fragment to DestinationInfo(nonGameRoot = true),
            R.id.tournament_rounds_fragment to DestinationInfo(nonGameRoot = true),
            R.id.tournaments_list_fragment to DestinationInfo(StatsEvent.NavigationTournamentsList, nonGameRoot = true),
            R.id.tournaments_standings_fragment to DestinationInfo(StatsEvent.NavigationTournamentStandings, nonGameRoot = true)
        )
    }

    /**
     * The view model outlives configuration changes, so its isStarted flag carries across a
     * rotation and decides whether saved state is restored.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * Runnables posted here run on the UI thread; onDestroy drops every pending one so none runs
     * against a destroyed activity.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    private val clockChangeReceiver = object : BroadcastReceiver() {
        // Any time, timezone or date broadcast, including the per-minute tick, pushes true into
        // the SDK's app-state subject, the same signal onStart sends.
        override fun onReceive(context: Context, intent: Intent) {
            val app = application as Chess24App
            app.sdk.appState.subject.onNext(true)
        }
    }

    /**
     * Lazy because the container exists only once onCreate has called setContentView; reading it
     * earlier would fail the non-null cast.
     */
    val navHostFragment: CustomNavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.fragment_container_view) as CustomNavHostFragment
    }

    private val notificationHandler = object : NotificationListener {
        // Returns true only when a colored notification was handled; any other notification
        // returns false. Both branches pop up to graph_play inclusively, so a play graph already
        // on the back stack is replaced rather than nested.
        override fun onAccept(notification: InAppNotification): Boolean {
            val origin = StatsPropertyGameOrigin.NOTIFICATION
            when (notification) {
                is ColoredNotification -> when (val callback = notification.callback) {
                    is NotificationCallback.Received -> {
                        val app = application as Chess24App
                        // A received challenge is joined by its challenge id, while an accepted
                        // one below joins an existing session and passes the callback token as
                        // userId plus the player's colour.
                        app.statsService.track(StatsEvent.AcceptChallenge(gameStart(callback.challenge, origin)))
                        navHostFragment.navController.navigateSafely(
                            R.id.graph_play, GraphPlayArgs(
                                gameType = GameType.ONLINE_JOIN_CHALLENGE,
                                challengeId = callback.challenge.challengeId
                            ).toBundle(),
                            NavOptions.Builder().setPopUpTo(R.id.graph_play, true).build()
                        )
                    }
                    is NotificationCallback.Accepted -> {
                        val app = application as Chess24App
                        app.statsService.track(StatsEvent.JoinChallenge(gameStart(callback.challenge, origin)))
                        navHostFragment.navController.navigateSafely(
                            R.id.graph_play, GraphPlayArgs(
                                gameType = GameType.ONLINE_JOIN_SESSION,
                                sessionId = callback.sessionId,
                                userId = callback.token,
                                color = callback.challenge.playerColor
                            ).toBundle(),
                            NavOptions.Builder().setPopUpTo(R.id.graph_play, true).build()
                        )
                    }
                }
                else -> return false
            }
            return true
        }

        // Only a received colored challenge is handled: it is tracked as rejected and withdrawn,
        // and true is returned. Every other case returns false.
        override fun onDismiss(notification: InAppNotification): Boolean {
            when (notification) {
                is ColoredNotification -> when (val callback = notification.callback) {
                    is NotificationCallback.Received -> {
                        val app = application as Chess24App
                        app.statsService.track(StatsEvent.RejectChallenge(gameStart(callback.challenge,
                            StatsPropertyGameOrigin.NOTIFICATION
                        )))
                        // The rejection is tracked before the SDK call, so it is recorded even if
                        // that call fails.
                        app.sdk.challengesManager.withdrawChallenge(callback.challenge)
                    }
                    else -> return false
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Taps outside a focused text field close the keyboard. rawX and rawY are screen coordinates,
     * matching the global visible rect: with the field at (0,100)-(1080,200), a tap at y=500
     * clears focus and hides the keyboard, while a tap at y=150 does nothing. The event is still
     * passed to super either way, so the touched view gets it too.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val currentFocusView = currentFocus
        if (currentFocusView is EditText) {
            // Only DOWN and UP are checked, so moves during a drag never clear focus.
            if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_UP) {
                val rect = Rect()
                currentFocusView.getGlobalVisibleRect(rect)
                if (!rect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())
                    && currentFocusView.context != null
                ) {
                    currentFocusView.clearFocus()
                    val imm = currentFocusView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null unless isStarted is true, so fragments and views restore their saved state
        // only after a configuration change, not after the activity was fully destroyed.
        super.onCreate(savedInstanceState.takeIf { viewModel.isStarted })
        // Bind the views of the main layout
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Bound by hand; a missing child view fails at once with its resource name in the message.
        val fragmentContainerView = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragment_container_view)))
        val inAppNotificationView = ViewBindings.findChildViewById<InAppNotificationView>(view, R.id.in_app_notification_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.in_app_notification_view)))
        val binding = MainViewBinding(view as ConstraintLayout, fragmentContainerView, inAppNotificationView)
        setContentView(binding.root)
        // The content starts hidden; this method itself never makes it visible, and the binding is
        // handed to the remote-config observer below.
        binding.root.visibility = View.INVISIBLE
        val app = application as Chess24App
        lifecycleScope.launchWhenCreated {
            try {
                // Keeps a token assumed valid; any failure is swallowed so startup carries on
                // without it.
                app.sdk.userManager.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID)
            } catch (e: Exception) {
                // ignore errors
            }
        }
        app.systemNotificationManager.createChannels()
        viewModel.remoteConfig.observe(this, MainActivityObserver(this, binding))
        viewModel.navigation.observeEvent(this, PairNavigationObserver(this))
        val fragment = navHostFragment
        // viewModel.onCreate needs the nav host's view. If that view already exists it runs now;
        // otherwise it is stored as a callback on the fragment to run once the view is created.
        if (fragment.viewBinding != null) {
            viewModel.onCreate()
        } else {
            fragment.viewCreatedCallback = viewModel::onCreate
        }
    }

    override fun onDestroy() {
        // Passing null removes every queued callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
        // True only when the activity is being recreated for a configuration change, which lets
        // the next onCreate and onRestoreInstanceState accept the saved state.
        viewModel.isStarted = isChangingConfigurations
        if (!isChangingConfigurations) {
            // The broadcast video screen is finished only when this activity really goes away, not
            // on a rotation.
            BroadcastVideoActivity.finishInstance()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleMarketingIntent(intent)
        val deepLink = intent?.dataString
        // Only strings that DeepLink.parse accepts are forwarded to the view model.
        if (DeepLink.parse(deepLink) != null) {
            viewModel.handleDeepLink(deepLink)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Cleared after creation, so the flag stays set only for the one recreation that follows a
        // configuration change.
        viewModel.isStarted = false
        super.onPostCreate(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The parameter cannot be null here, so an empty Bundle stands in for discarded state.
        super.onRestoreInstanceState(savedInstanceState.takeIf { viewModel.isStarted } ?: Bundle())
    }

    override fun onResume() {
        super.onResume()

        // Makes the window accept touches again in case the flag was set before the activity was
        // paused.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // Hide the system bars while a full-screen view is shown
        val rootView = window.decorView as? FrameLayout ?: return
        // System bars are hidden only while a view with this tag is in the decor view; otherwise
        // the method returns early.
        if (rootView.findViewWithTag<View>("com.torsaren.application.FullScreenView") == null) return

        WindowInsetsControllerCompat(window, rootView).apply {
            // Hidden bars can still be shown briefly with a swipe, and they hide again afterwards.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onStart() {
        super.onStart()

        val app = application as Chess24App

        // In-app notifications handling
        val notificationManager = app.inAppNotificationManager
        // Throws IllegalArgumentException if the listener is still registered, which would mean
        // onStop was skipped; onStop removes it, so each start adds it exactly once.
        require(!notificationManager.listeners.contains(notificationHandler)) {
            "Notification handler $notificationHandler already added"
        }
        notificationManager.listeners.add(notificationHandler)

        lifecycleScope.launchWhenStarted {
            try {
                // Unlike the check in onCreate, this forces a refresh of the user info each time
                // the activity starts; errors are ignored here too.
                app.sdk.userManager.authorize(TokenVerificationStrategy.FORCE_UPDATE_USER_INFO)
            } catch (e: Exception) {
                // ignore errors
            }
        }
        // Tells the SDK the app is in the foreground; the clock receiver sends the same value.
        app.sdk.appState.subject.onNext(true)

        // Phone clock change handling
        val filter = IntentFilter()
        with (filter) {
            // ACTION_TIME_TICK fires every minute and reaches only receivers registered at
            // runtime, as done here.
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        // Registered here and unregistered in onStop; unregistering a receiver that is not
        // registered throws, so the two calls must stay paired.
        registerReceiver(clockChangeReceiver, filter)
    }

    override fun onStop() {
        val app = application as Chess24App
        // Removing the listener here is what lets the require check in the next onStart pass.
        app.inAppNotificationManager.listeners.remove(notificationHandler)
        unregisterReceiver(clockChangeReceiver)
        super.onStop()
    }

    fun handleMarketingIntent(intent: Intent?) {
        // Tracks only when the boolean extra is present and true; campaignId may be null if that
        // extra is missing.
        if (intent?.getBooleanExtra("com.torsaren.application.marketing", false) == true) {
            val app = application as Chess24App
            app.statsService.track(StatsEvent.NotificationActivated(CampaignView(
                campaignId = intent.getStringExtra("campaignId")
            )))
        }
    }
}

/**
 * Builds the GameStart stats payload from the challenge's time control, colour, rating flag, Elo
 * and rematch flag. Inside with, this.challenge is the wrapper's own property, not the parameter
 * of the same name.
 */
private fun gameStart(challenge: ChallengeWrapper, origin: StatsPropertyGameOrigin) = with(challenge) {
    StatsEvent2.GameStart(baseTime, increment2, playerColor, this.challenge.search.rated.yes, playerElo, isRematch, origin)
}
