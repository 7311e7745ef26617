/*
 * Builds and wires the SDK's backend services in one place. A Chess24Sdk is constructed with a
 * Context, and nothing is usable until initialize runs once. initialize creates the Room database,
 * the network and user managers, one API client per configured base URL, and then the feature
 * managers that share these objects. Order matters: each object is built only after everything it
 * is handed. Every public property is lateinit with a private setter, so reading one before
 * initialize throws UninitializedPropertyAccessException.
 */
package com.torsaren.sdk

import android.content.Context
import androidx.room.Room
import app.network.api.FeedApi
import app.network.api.FeedCommentsApi
import app.network.api.MobileApi
import app.network.api.PurchaseApi
import app.network.api.UserApi
import apifactory.create
import bindings.ViewBindings
import clocks.GameEntry
import com.torsaren.sdk.attributes.AttributesManager
import com.torsaren.sdk.board.BestMoveProvider
import com.torsaren.sdk.board.Board
import com.torsaren.sdk.challenges.ChallengesManager
import com.torsaren.sdk.cloud.CloudMessagingManager
import com.torsaren.sdk.feed.FeedManager
import com.torsaren.sdk.games.GameListProvider
import com.torsaren.sdk.games.GameListProviderActiveGamesDelegate
import com.torsaren.sdk.games.GameListProviderFinishedGamesDelegate
import com.torsaren.sdk.model.SdkConfiguration
import com.torsaren.sdk.network.NetworkManager
import com.torsaren.sdk.network.rest.ConfigAwareAuthorizationApiService
import com.torsaren.sdk.network.rest.TokenUpdatingApiService
import com.torsaren.sdk.network.socket.PairingSocketController
import com.torsaren.sdk.openings.OpeningsManager
import com.torsaren.sdk.repository.DatabaseMigration
import com.torsaren.sdk.repository.SdkDatabase
import com.torsaren.sdk.user.RxUserManager
import com.torsaren.sdk.user.UserManager
import app.chess.state.ChallengeDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import matchmaking.MatchmakingManager
import pairing.PairingManager
import app.chess.mapping.PlaySessionManager
import app.ratings.history.RatingsHistoryProvider
import io.reactivex.Observable as MessageStream
import sdkstate.FenUtils
import timesync.ServerTimeSync
import app.model.AuthRepository

/**
 * Chess24Sdk is the main access point for the backend services.
 *
 * Before you can actually use the SDK you should call `initialize()`.
 */
class Chess24Sdk @JvmOverloads constructor(context: Context) {

    /**
     * Single Room database instance, shared by the user, challenge, openings and game-list code,
     * and by the cleanup coroutine at the end of initialize.
     */
    private lateinit var database: SdkDatabase

    /**
     * Returns network manager.
     */
    lateinit var networkManager: NetworkManager
        private set

    /**
     * Returns user manager.
     */
    lateinit var userManager: UserManager
        private set

    /**
     * Returns user provider.
     */
    lateinit var userProvider: AuthRepository
        private set

    /**
     * Internal so other SDK code can reach it. It bundles the five REST clients with userProvider
     * and is handed to the cloud messaging, feed, attributes, ratings and game-list objects.
     */
    internal lateinit var tokenUpdatingApiService: TokenUpdatingApiService

    /**
     * Socket controller.
     */
    private lateinit var pairingSocketController: PairingSocketController

    /**
     * Factory for play socket controller.
     */
    private lateinit var playSocketControllerFactory: () -> PlaySessionManager

    /**
     * Returns entry point to find and send challenges.
     */
    lateinit var challengesManager: ChallengesManager
        private set

    /**
     * Returns user openings manager.
     */
    lateinit var openingsManager: OpeningsManager
        private set

    /**
     * Returns push message token manager.
     */
    lateinit var cloudMessagingManager: CloudMessagingManager
        private set

    /**
     * Returns feed manager.
     */
    lateinit var feedManager: FeedManager
        private set

    /**
     * Returns attributes manager.
     */
    lateinit var attributesManager: AttributesManager
        private set

    /**
     * Returns ratings provider.
     */
    lateinit var ratingsProvider: RatingsHistoryProvider
        private set

    /**
     * Returns active games list provider.
     */
    lateinit var activeGameListProvider: GameListProvider
        private set

    /**
     * Returns finished games list provider.
     */
    lateinit var finishedGameListProvider: GameListProvider
        private set

    /**
     * Returns game controller factory.
     */
    lateinit var gameControllerFactory: ChallengeDependencies
        private set

    /**
     * Returns service responsible for server time synchronization.
     */
    lateinit var serverTimeSync: ServerTimeSync
        private set

    /**
     * Returns pairing manager.
     */
    lateinit var pairingManager: PairingManager
        private set

    /**
     * Returns matchmaking manager.
     */
    lateinit var matchmakingManager: MatchmakingManager
        private set

    /**
     * Returns the app state holder; its subject takes the app's start and clock changes.
     */
    lateinit var appState: ServerTimeSync
        private set

    /**
     * Returns clock sync representation object.
     */
    lateinit var clockSync: GameEntry
        private set

    /**
     * Returns view bindings object.
     */
    lateinit var cacheStore: ViewBindings
        private set

    /**
     * Scope that is used to run sdk coroutines.
     */
    private lateinit var sdkCoroutineScope: CoroutineScope

    /**
     * The application context is kept instead of the passed one, so an Activity given to the
     * constructor is not held for the SDK's lifetime.
     */
    private val applicationContext = context.applicationContext

    /**
     * Initializes SDK with passed user auth stream.
     */
    fun initialize(
        userAuthStream: MessageStream<Boolean>,
        config: SdkConfiguration
    ) {
        // The process-wide flag is checked and then set before any other step. A second call
        // throws IllegalStateException, even if the first call failed partway through.
        check(!FenUtils.initialized)
        FenUtils.initialized = true

        // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
        // siblings. Main.immediate runs launched work on the main thread, starting at once when
        // the caller is already on it.
        sdkCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        // Creates and releases a board for the starting position.
        Board.fromFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1")?.release()

        // The database file is named after the SDK package string.
        val builder = Room.databaseBuilder(applicationContext, SdkDatabase::class.java, "com.torsaren.sdk")
        // A database found at a newer schema version than the code expects is dropped and
        // recreated instead of failing.
        builder.fallbackToDestructiveMigrationOnDowngrade()
        // Stored versions 1 through 4 are wiped and rebuilt, while version 5 is upgraded in place
        // by MIGRATION_5_6, so those users keep their data.
        builder.fallbackToDestructiveMigrationFrom(1, 2, 3, 4)
            .addMigrations(DatabaseMigration.MIGRATION_5_6)

        database = builder.build()

        // Created early because the user manager, the sockets, the matchmaking and pairing
        // managers, and the game controller factory all take it.
        networkManager = NetworkManager(applicationContext, userAuthStream)

        // API clients are built from separate config URLs. The mobile and user clients are shared
        // by UserManager and TokenUpdatingApiService.
        val mobileApi = create(config.apiUrl, MobileApi::class.java)
        val userApi = create(config.userUrl, UserApi::class.java)

        userManager = UserManager(
            sdkCoroutineScope,
            database,
            ConfigAwareAuthorizationApiService(config.authorizationConfiguration, sdkCoroutineScope),
            mobileApi,
            userApi,
            networkManager
        )

        // Wraps userManager and serves as the AuthRepository handed to the sockets, the token
        // service and the matchmaking code.
        userProvider = RxUserManager(userManager)

        val purchaseApi = create(config.paymentsUrl, PurchaseApi::class.java)
        val feedApi = create(config.feedsUrl, FeedApi::class.java)
        val handledMessageApi = create(config.chatUrl, FeedCommentsApi::class.java)

        tokenUpdatingApiService = TokenUpdatingApiService(
            mobileApi,
            userApi,
            purchaseApi,
            feedApi,
            handledMessageApi,
            userProvider
        )

        pairingSocketController = PairingSocketController(
            userAuthStream,
            networkManager,
            userProvider,
            config.pairingServerUrl
        )

        // Each call to this lambda builds a new PlaySessionManager. Its fields are read at call
        // time, not when the lambda is defined.
        playSocketControllerFactory = { PlaySessionManager(config.playServerUrl, networkManager, userProvider) }

        // Must exist before cloudMessagingManager and gameControllerFactory, which both receive
        // it.
        challengesManager = ChallengesManager(userProvider, pairingSocketController, database)
        openingsManager = OpeningsManager(database, sdkCoroutineScope)
        cloudMessagingManager = CloudMessagingManager(
            userManager,
            networkManager,
            tokenUpdatingApiService,
            challengesManager,
            sdkCoroutineScope
        )
        feedManager = FeedManager(
            tokenUpdatingApiService,
            sdkCoroutineScope,
            userManager,
            networkManager,
            config.newsUrl
        )
        attributesManager = AttributesManager(sdkCoroutineScope, tokenUpdatingApiService, userManager)
        ratingsProvider = RatingsHistoryProvider(tokenUpdatingApiService, networkManager, userManager)

        // Both game-list providers are the same class. Only the delegate differs, and it decides
        // whether active or finished games are loaded.
        activeGameListProvider = GameListProvider(
            sdkCoroutineScope,
            userManager,
            GameListProviderActiveGamesDelegate(database, tokenUpdatingApiService)
        )

        finishedGameListProvider = GameListProvider(
            sdkCoroutineScope,
            userManager,
            GameListProviderFinishedGamesDelegate(database, tokenUpdatingApiService)
        )

        matchmakingManager = MatchmakingManager(
            userAuthStream,
            config,
            networkManager,
            userProvider
        )

        // Gathers the REST service, the network manager, the user provider, the challenges
        // manager, the pairing socket and the play-session factory for building game controllers.
        gameControllerFactory = ChallengeDependencies(
            tokenUpdatingApiService,
            networkManager,
            userProvider,
            challengesManager,
            pairingSocketController,
            playSocketControllerFactory
        )

        serverTimeSync = ServerTimeSync()

        pairingManager = PairingManager(config, networkManager, userProvider)

        // A separate ServerTimeSync instance, distinct from serverTimeSync above.
        appState = ServerTimeSync()

        clockSync = GameEntry()

        cacheStore = ViewBindings()

        // Needs the SDK scope and the app's assets, so it runs only after the scope exists.
        BestMoveProvider.init(sdkCoroutineScope, applicationContext.assets)

        // Runs on the SDK scope once the database is built. With the immediate dispatcher, it
        // starts inline when initialize is called on the main thread.
        sdkCoroutineScope.launch {
            database.handledMessageDao().deleteOld()
        }
    }
}
