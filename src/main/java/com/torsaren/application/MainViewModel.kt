/*
 * Handles startup and deep-link routing for the main screen. onCreate moves the state from
 * Uninitialized to Initializing, then waits for the first user state and the first persistent
 * remote config before publishing that config. A deep link that arrives during startup is stored
 * and handled once publishRemoteConfig sets Initialized. After that, links are handled at once in
 * a coroutine. Each handled link is parsed into a destination id and an optional argument bundle,
 * then posted as a navigation event.
 */
package com.torsaren.application

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.app as appComponent
import app.model.UserInfo
import app.navigation.graphGameOptionsArgs as GraphGameOptionsArgs
import app.navigation.graphPlayArgs as GraphPlayArgs
import app.navigation3.DeepLink
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent
import com.torsaren.application.configuration.PersistentRemoteConfig
import com.torsaren.application.play.GameType
import com.torsaren.sdk.model.ChallengeType
import java.io.Serializable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel(application : Application) : AndroidViewModel(application) {

    /**
     * States only move forward: Uninitialized, then Initializing, possibly
     * InitializingDeeplinkQueued, then Initialized. No code here moves a state back.
     */
    sealed class InitState {
        object Uninitialized : InitState()
        object Initializing : InitState()
        data class InitializingDeeplinkQueued(val uriString: String) : InitState()
        object Initialized : InitState()

    }

    private var state: InitState = InitState.Uninitialized

    /**
     * The Boolean is always true where this class sets it, and it is set together with the config.
     */
    private val remoteConfigData = MutableLiveData<Pair<Boolean, PersistentRemoteConfig>>()
    val remoteConfig: LiveData<Pair<Boolean, PersistentRemoteConfig>> = remoteConfigData

    /**
     * Each event holds a destination id and an optional argument bundle.
     */
    private val navigationEvents = SingleObserverLiveData<Event<Pair<Int, Bundle?>>>()
    val navigation: LiveData<Event<Pair<Int, Bundle?>>> = navigationEvents

    var isStarted = false

    fun onCreate() {
        // Only the first call does anything, so a second call never starts a second
        // initialization.
        if (state !is InitState.Uninitialized) return

        state = InitState.Initializing

        // reading the lazy property creates the AdManager
        appComponent.adManager

        viewModelScope.launch {
            // Only the first user state is awaited and its value is not used, so the config is
            // read only after a user state exists.
            appComponent.sdk.userManager.stateFlow.first()
            val config = appComponent.remoteConfigManager.persistentConfigFlow.first()
            publishRemoteConfig(config)
        }
    }

    private fun publishRemoteConfig(remoteConfig: PersistentRemoteConfig) {
        // A second publish after Initialized would throw here, so onCreate must start exactly one
        // publish.
        if (state !is InitState.Initializing && state !is InitState.InitializingDeeplinkQueued) throw IllegalStateException()
        //now we can handle the deeplink
        val deeplinkToHandle =
                (state as? InitState.InitializingDeeplinkQueued)?.uriString
        state = InitState.Initialized
        // The config is published before the queued link is handled, so config observers are
        // updated first.
        remoteConfigData.value = Pair(true, remoteConfig)
        handleDeepLink(deeplinkToHandle)
    }

    fun handleDeepLink(uriString: String?) {
        // Null or empty links are ignored, which covers the case where publishRemoteConfig had
        // nothing queued.
        if (uriString.isNullOrEmpty()) return

        // Calling this before onCreate throws.
        if (state is InitState.Uninitialized) throw IllegalStateException()
        if (state is InitState.Initializing || state is InitState.InitializingDeeplinkQueued)
            // A newer link replaces any queued one, so only the last link received during startup
            // is handled.
            state = InitState.InitializingDeeplinkQueued(uriString)
        else if (state is InitState.Initialized) {
            // waits for the remote config and the user before building the destination

            viewModelScope.launch {
                // Both flows are read again here, so the destination uses their current first
                // values and not the ones seen at startup.
                val remoteConfig = appComponent.remoteConfigManager.persistentConfigFlow.first()
                val u =
                        appComponent.sdk.userManager.stateFlow.first()

                val destination = buildDestination(uriString, remoteConfig, u)
                // Links that map to no destination post nothing.
                if (destination != null) {
                    navigationEvents.postEvent(destination)
                }
            }
        }
    }

    private fun buildDestination(uriString: String,
            remoteConfig: PersistentRemoteConfig,
            u : UserInfo
    ): Pair<Int, Bundle?>? {
        // A link that does not parse, or parses to a type not listed here, falls through to the
        // else branch and gives null.
        return when (val deepLink: DeepLink? = DeepLink.parse(uriString)) {
            is DeepLink.ChallengeLink -> Pair(
                    R.id.graph_play,
                    GraphPlayArgs(
                            GameType.ONLINE_JOIN_CHALLENGE,
                            challengeId = deepLink.challengeId
                    ).toBundle()
            )

            is DeepLink.ChallengesLink -> when (deepLink.challengeType) {
                // Only private challenge types navigate, and every other challenge type gives no
                // destination.
                ChallengeType.PRIVATE, ChallengeType.RECEIVED_PRIVATE, ChallengeType.SENT_PRIVATE -> Pair(R.id.private_challenges_fragment, null)
                else -> null
            }

            is DeepLink.LeaderboardsLink -> if (remoteConfig.leaderboardsUrl.isNotEmpty()) Pair(
                    R.id.leaderboards_fragment,
                    null
            )
            else null

            is DeepLink.PuzzlesLink -> {
                val args = GraphGameOptionsArgs(
                        GameType.PUZZLES
                )
                // the game type goes in as Parcelable or Serializable, whichever it implements
                val bundle = Bundle()
                // The bundle is built by hand and the type is checked at runtime. If GameType is
                // an enum, it is Serializable, so the else branch stores it with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
                    bundle.putParcelable("gameType", args.gameType as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(GameType::class.java)) {
                        // Neither interface being present throws an exception and ends destination
                        // building for this link.
                        throw UnsupportedOperationException(
                                GameType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("gameType", args.gameType)
                }
                // The storage id is copied from the default-built args alongside the game type.
                bundle.putInt("initialGameStateGlobalStorageId", args.initialGameStateGlobalStorageId)
                Pair(
                        R.id.graph_game_options,
                        bundle
                )
            }

            is DeepLink.FeedLink -> Pair(
                    R.id.graph_feed, bundleOf(
                    "launch_directly_to_feed_element_type" to deepLink.subject,
                    "launch_directly_to_feed_element_slug" to deepLink.feedId
            )
            )
            is DeepLink.OpeningsTrainerLink -> Pair(
                    R.id.graph_openings_trainer_list,
                    bundleOf("launch_directly_to_opening_fen" to deepLink.trainerPath)
            )

            is DeepLink.TournamentLink -> Pair(
                    R.id.graph_tournaments,
                    bundleOf("launch_directly_to_tournament_id" to deepLink.tournamentId)
            )

            is DeepLink.GameLink -> Pair(
                    R.id.graph_play,
                    GraphPlayArgs(
                            GameType.ONLINE_JOIN_SESSION,
                            sessionId = deepLink.gameId,
                            userId = u.user.uuid,
                    ).toBundle()
            )

            else -> null
        }
    }
}
