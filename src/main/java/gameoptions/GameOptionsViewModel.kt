/*
 * Backs the game options screen. It turns the game type from the navigation arguments into fixed
 * flags, titles and button labels. Each selection is saved to shared preferences and then pushed
 * into LiveData or Rx state that the screen observes. Two Rx subscriptions in init turn the user's
 * info, the selected pool and the chosen opponent into a rating and a submit pair. The play,
 * search, sign-in and custom-games actions check connectivity, track stats, then send single-use
 * navigation events or start a puzzle fetch or challenge request. All subscriptions are held in
 * one container that is disposed in onCleared.
 */
package gameoptions

import app.stats.event.StatsEvent
import app.stats.event.StatsEvent2
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.challenges.ChallengeCommand
import app.challenges.ChallengeParams
import com.torsaren.application.R
import com.torsaren.application.play.GameType
import com.torsaren.application.play.game_options.GameOptionsComputerOpponent
import com.torsaren.application.play.game_options.GameOptionsRatingMode
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.application.stats.StatsPropertyGameOrigin
import com.torsaren.application.stats.StatsPropertyStatus
import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.model.PuzzleDifficulty
import extensions.app
import app.chess.state.InitialGameState
import colors.ColorCodec
import app.navigation.GraphGameOptionsArgs as GameOptionsArgs
import app.inapp.ConnectionErrorNotification
import app.inapp.MessageNotification
import users.eloForPool as ratingFor
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import app.lifecycle.toLiveData as asLiveData
import app.rx.onNextOptional
import app.model.Optional
import app.model.User
import app.ui.support.Event
import app.ui.support.SingleObserverLiveData
import app.ui.support.postEvent as sendEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class GameOptionsViewModel(
        application: Application,
        args: GameOptionsArgs)
    : AndroidViewModel(application) {

    /**
     * Holds every subscription started here, including puzzle and challenge requests still in
     * flight, so that onCleared can end them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val preferences = app.sharedPrefs

    private val gameType = args.gameType
    /**
     * A storage id of 0 means no initial game state was passed, so nothing is taken from global
     * storage and challenge stays null.
     */
    private val challenge = if (args.initialGameStateGlobalStorageId != 0)
        app.viewModelGlobalStorage.take<InitialGameState>(args.initialGameStateGlobalStorageId) else null

    val hasRatingFilter = gameType != GameType.OFFLINE && gameType != GameType.PUZZLES
    val isOnline = gameType == GameType.ONLINE
    val isOnlineOrNicknameChallenge = gameType == GameType.ONLINE || gameType == GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME
    /**
     * The title is chosen by the position of the game type in its enum: ordinal 0 gets the quick
     * pairing title, 7 the puzzle difficulty title, and every other position the time title.
     */
    val titleRes: Int = when (gameType.ordinal) {
        0 -> R.string.game_options_quick_pairing
        7 -> R.string.puzzles_difficulty_level
        else -> R.string.game_options_time
    }
    val isChallengeByNickname = gameType == GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME
    val isOffline = gameType == GameType.OFFLINE
    val isNotPuzzles = gameType != GameType.PUZZLES
    val isPuzzles = gameType == GameType.PUZZLES

    val computerOpponents: List<GameOptionsComputerOpponent> = GameOptionsComputerOpponent.values().toList()
    val gamePools = GamePool.values().toList()
    val gamePoolLiveData = preferences.poolState.asLiveData()
    val maxRating = 4000
    val ratingStep = 100
    val puzzleDifficulties = PuzzleDifficulty.values().toList()
    val puzzleDifficultyLiveData = preferences.puzzleDifficultyState.asLiveData()
    /**
     * Starts from the opponent saved in preferences; distinctUntilChanged below stops observers
     * from seeing the same opponent twice in a row.
     */
    private val computerOpponentState =
            MutableLiveData<GameOptionsComputerOpponent>(preferences.getSelectedComputerOpponent())
    val computerOpponentLiveData = computerOpponentState.distinctUntilChanged()
    private val ratedState = MutableLiveData(preferences.isRatedOnlineGame())

    val ratedLiveData: LiveData<Boolean> = ratedState
    /**
     * Maps the saved rated flag to a mode, but only online-style types use it: for example OFFLINE
     * with rated = true still gives NOT_APPLICABLE, while ONLINE with false gives UNRATED.
     */
    val ratingModeLiveData = ratedLiveData.map {
        if (gameType != GameType.OFFLINE && gameType != GameType.PUZZLES) {
            if (it) GameOptionsRatingMode.RATED else GameOptionsRatingMode.UNRATED
        } else {
            GameOptionsRatingMode.NOT_APPLICABLE
        }
    }

    private val ratingRangeState = MutableLiveData(preferences.getRatingMin() to preferences.getRatingMax())
    val ratingRangeLiveData: LiveData<Pair<Int, Int>> = ratingRangeState

    private val colorState = MutableLiveData(preferences.getSelectedColor())
    val colorLiveData: LiveData<GameOptionsColor> = colorState

    /**
     * Navigation goes through one-shot Event wrappers, so a direction already handled is not
     * replayed when the screen observes again.
     */
    private val navigationEvents = SingleObserverLiveData<Event<NavDirections>>()
    val navigationEventsLiveData: LiveData<Event<NavDirections>> = navigationEvents

    private val userRatingState = MutableLiveData<Int>()
    val userRatingLiveData: LiveData<Int> = userRatingState

    /**
     * Starts with an empty Optional, so the pairing subscription in init can emit before any
     * opponent has been picked.
     */
    private val opponentState: BehaviorSubject<Optional<User>> = BehaviorSubject.createDefault(Optional<User>(null))
    private val pairState = MutableLiveData<Pair<User?, GamePool?>>()
    val pairLiveData: LiveData<Pair<User?, GamePool?>> = pairState

    /**
     * Create-challenge mode starts on only for a challenge by nickname; showCreateGameMode can
     * switch it on later, and nothing here switches it off.
     */
    private val createChallengeState = MutableLiveData(gameType == GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME)
    val createChallengeLiveData: LiveData<Boolean> = createChallengeState

    val hasRatingRange = gameType != GameType.OFFLINE && gameType != GameType.PUZZLES

    /**
     * The rating option shows only for ONLINE outside create mode; the nickname option shows
     * outside create mode for any type except ONLINE and PUZZLES.
     */
    val showsRatingOption = createChallengeLiveData.map { !it && (gameType == GameType.ONLINE) }
    val showsNicknameOption = createChallengeLiveData.map { !it && (gameType != GameType.ONLINE && gameType != GameType.PUZZLES) }

    private val titleResLiveData = MutableLiveData(if (gameType == GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME)
        R.string.game_options_game_invitation_description else null)
    val titleResValue: LiveData<Int?> = titleResLiveData

    /**
     * The starting label is chosen by enum ordinal: 1 gets the send-challenge text, 4 the next
     * text, and every other position the play text. Loading and create mode change it later.
     */
    private val submitTextState = MutableLiveData(when (gameType.ordinal) {
        1 -> R.string.game_options_send_challenge
        4 -> R.string.button_next
        else -> R.string.game_options_play_button
    })
    val submitTextLiveData: LiveData<Int> = submitTextState
    /**
     * For a challenge by nickname the button needs a chosen opponent: a pair of (null, null)
     * disables it, while (user, pool) enables it. Every other type is always enabled.
     */
    val isSubmitEnabledLiveData: LiveData<Boolean> = pairLiveData.map { (user, _) ->
        gameType != GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME || user != null }
    private val loadingState = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingState

    val isCreateChallengeEnabled: Boolean
        get() = createChallengeState.value!!

    init {
        // The rating of the signed-in user for the selected pool
        io.reactivex.Observable.combineLatest(app.sdk.userProvider.observeUserInfo(), preferences.poolState) { info, pool: GamePool ->
            Optional(info.user.ratingFor(pool.category))
        }
                .subscribe({ rating -> userRatingState.value = rating.value }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                .addTo(disposables)

        // Pairs the opponent with the current pool, but drops the pool when no opponent is set, so
        // observers see either (null, null) or a full pair.
        io.reactivex.Observable.combineLatest(opponentState, preferences.poolState) { opponent, pool: GamePool -> opponent to pool }
                .subscribe({ (opponent, pool) ->
                    val user = opponent.value
                    pairState.value = if (user == null) Pair(null, null) else Pair(user, pool)
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                .addTo(disposables)

        // An offline game that arrives with initial state opens straight in create mode; for
        // OFFLINE this only sets the create flag, since the title and label are changed for ONLINE
        // alone.
        if (gameType == GameType.OFFLINE && challenge != null) {
            showCreateGameMode()
        }
    }

    override fun onCleared() {
        // Disposing first cancels pending Rx callbacks, so none of them can write to LiveData
        // after the view model is gone.
        disposables.dispose()
        super.onCleared()
    }

    fun selectPuzzleDifficulty(difficulty: PuzzleDifficulty) {
        // The choice is saved under its enum name and then emitted on the shared preferences
        // subject, so any other observer of that subject also gets it.
        preferences.prefs.edit().putString("selected_puzzles_difficulty", difficulty.name).apply()
        preferences.puzzleDifficultyState.onNext(difficulty)
    }

    fun selectComputerOpponent(opponent: GameOptionsComputerOpponent) {
        // The opponent is saved by its display name, not its enum name.
        preferences.prefs.edit().putString("selected_computer_opponent", opponent.displayName).apply()
        computerOpponentState.value = opponent
    }

    fun selectGamePool(pool: GamePool) {
        // A pool is saved as two ints, base and increment seconds, in one edit, and then emitted.
        // The emit re-triggers both init subscriptions, which updates the user rating and the
        // submit pair.
        preferences.prefs.edit()
                .putInt("selected_time_control_base_s", pool.baseSeconds)
                .putInt("selected_time_control_increment_s", pool.incrementSeconds)
                .apply()
        preferences.poolState.onNext(pool)
    }

    fun selectColor(color: GameOptionsColor) {
        // The color is saved as the key from ColorCodec, while observers get the color value
        // itself.
        preferences.prefs.edit().putString("selected_color", ColorCodec.encode(color).key).apply()
        colorState.value = color
    }

    fun selectUser(user: User) {
        // Setting the opponent feeds the pairing subscription in init, which updates pairLiveData
        // and so the submit-enabled state.
        opponentState.onNextOptional(user)
    }

    fun setRatingRange(from: Int, to: Int) {
        // The range reaches observers before it is saved; min and max are written in two separate
        // asynchronous edits.
        ratingRangeState.value = from to to
        preferences.prefs.edit().putInt("rating_min", from).apply()
        preferences.prefs.edit().putInt("rating_max", to).apply()
    }

    fun setRated(rated: Boolean) {
        preferences.prefs.edit().putBoolean("rated_online_game", rated).apply()
        ratedState.value = rated
    }

    fun onSearchClick() {
        onSearchOpponentClick()
    }

    /**
     * There are three paths: a nickname challenge sends a challenge, puzzles start a fetch, and
     * every other type tracks a created game and navigates to play. The online paths stop early
     * when canProceedOnline reports that no connection is available.
     */
    fun onPlayClick() {
        if (gameType == GameType.ONLINE_CREATE_CHALLENGE_BY_NICKNAME) {
            if (canProceedOnline()) return
            submitChallenge()
        } else if (gameType == GameType.PUZZLES) {
            loadPuzzles()
        } else {
            if (canProceedOnline()) return

            val pool = preferences.getSelectedPool()
            // Stats fields depend on the type: rated only for ONLINE or ONLINE_WITH_FRIEND_HOST,
            // the computer rating only for OFFLINE (otherwise 0), and the rating bounds only for
            // ONLINE in create mode (otherwise null).
            app.statsService.track(StatsEvent.CreateGame(StatsEvent2.GameCreated(
                    pool.baseSeconds,
                    pool.incrementSeconds,
                    preferences.getSelectedColor(),
                    if (gameType == GameType.ONLINE || gameType == GameType.ONLINE_WITH_FRIEND_HOST) preferences.isRatedOnlineGame() else false,
                    if (gameType == GameType.OFFLINE) preferences.getSelectedComputerOpponent().rating else 0,
                    if ((gameType == GameType.ONLINE) && isCreateChallengeEnabled) preferences.getRatingMin() else null,
                    if ((gameType == GameType.ONLINE) && isCreateChallengeEnabled) preferences.getRatingMax() else null,
                    gameType
            )))

            // Any initial game state is stored again in global storage, and the new id goes into
            // the action; 0 is passed when there is none.
            navigationEvents.sendEvent(ActionToPlayGraph(gameType, null,
                    preferences.getSelectedColor(), null, null, isCreateChallengeEnabled, 0,
                    if (challenge != null) app.viewModelGlobalStorage.store(challenge) else 0, 0, true))
        }
    }

    fun onSearchOpponentClick() {
        app.statsService.track(StatsEvent.SearchUser)

        if (canProceedOnline()) return
        // Passes the name of the current opponent, if any, to the search screen; with no opponent
        // it passes null.
        navigationEvents.sendEvent(ActionToSearchOpponent(opponentState.value?.value?.name))
    }

    fun onSignInRequired() {
        // A registered user goes straight to create mode; anyone else is sent to sign in and then
        // returns to this flow.
        if (app.sdk.userManager.isSignedInAsRegisteredUser()) {
            showCreateGameMode()
        } else {
            navigationEvents.sendEvent(ActionToCreateAccountOrSignIn(PostSignInAction.BACK_TO_PREVIOUS_FLOW))
        }
    }

    fun clearSelectedUser() {
        opponentState.onNextOptional(null)
    }

    fun onCustomGamesClick() {
        if (canProceedOnline()) return

        if (app.sdk.userManager.isSignedInAsRegisteredUser()) {
            navigationEvents.sendEvent(ActionOnlyNavDirections(R.id.action_game_options_fragment_to_custom_games_fragment))
        } else {
            navigationEvents.sendEvent(ActionToCreateAccountOrSignIn(PostSignInAction.BACK_TO_PREVIOUS_FLOW))
        }
    }

    /**
     * Only ONLINE swaps the title to the longer-pairing text and the button to create-game; other
     * types just set the create flag.
     */
    fun showCreateGameMode() {
        createChallengeState.value = true
        if (gameType == GameType.ONLINE) {
            titleResLiveData.value = R.string.game_options_longer_pairing
            submitTextState.value = R.string.game_options_create_game
        }
    }

    // Shows a connection error and returns true when an online game type is chosen while offline
    private fun canProceedOnline(): Boolean {
        // OFFLINE never counts as blocked, so offline play still works without a network
        // connection.
        if (gameType != GameType.OFFLINE && !app.sdk.networkManager.online) {
            app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, false))
            return true
        }
        return false
    }

    private fun loadPuzzles() {
        // A request already running blocks a second tap, so two fetches can never overlap.
        if (loadingState.value!!) {
            return
        }
        app.statsService.track(StatsEvent.PuzzlesStart(StatsEvent2.PuzzleStart(
                preferences.getPuzzleDifficulty())))

        // The offline check is repeated here because puzzles skip canProceedOnline; the failure is
        // still tracked as a network error.
        if (!app.sdk.networkManager.online) {
            app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, false))
            app.statsService.track(StatsEvent.ResultPuzzlesStart(StatsEvent2.Status(
                    StatsPropertyStatus.NETWORK_ERROR)))
            return
        }

        loadingState.value = true

        val prevTextId = submitTextState.value
        // The label is blanked while loading, and the old label is kept so the error path can put
        // it back.
        submitTextState.value = R.string.empty_string

        // Takes only the current user info, asks for 30 puzzles at the saved difficulty for that
        // user, and turns an empty result into an error so it goes through the failure path.
        app.sdk.userProvider.observeUserInfo()
                .firstOrError()
                .flatMap { info ->
                    app.sdk.tokenUpdatingApiService.getPuzzlesSingle(info.user.uuid, 30, preferences.getPuzzleDifficulty())
                }
                .map { puzzles ->
                    if (puzzles.isEmpty()) {
                        throw IllegalArgumentException("No puzzles")
                    }
                    puzzles
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ puzzles ->
                    app.statsService.track(StatsEvent.ResultPuzzlesStart(StatsEvent2.Status(StatsPropertyStatus.SUCCESS)))
                    // The puzzle list is handed over through global storage, and only its id
                    // travels in the navigation action.
                    val puzzlesId = app.viewModelGlobalStorage.store(puzzles)
                    navigationEvents.sendEvent(ActionToPuzzlesGraph(puzzlesId))
                }, { _ ->
                    app.statsService.track(StatsEvent.ResultPuzzlesStart(StatsEvent2.Status(
                            if (!app.sdk.networkManager.online) StatsPropertyStatus.NETWORK_ERROR
                            else StatsPropertyStatus.FAILURE)))
                    loadingState.value = false
                    submitTextState.value = prevTextId
                    app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, app.sdk.networkManager.online))
                })
                .addTo(disposables)
    }

    private fun submitChallenge() {
        // The opponent comes from the Rx state, not from pairLiveData; with no opponent, or a
        // request already loading, nothing happens.
        val user = opponentState.value?.value

        if (!loadingState.value!! && user != null) {
            val pool = preferences.getSelectedPool()

            app.statsService.track(StatsEvent.Challenge(StatsEvent2.GameStart(
                    pool.baseSeconds,
                    pool.incrementSeconds,
                    preferences.getSelectedColor(),
                    preferences.isRatedOnlineGame(),
                    user.ratingFor(preferences.getSelectedPool().category),
                    false,
                    StatsPropertyGameOrigin.CHALLENGES)))

            loadingState.value = true

            val prevTextId = submitTextState.value
            submitTextState.value = R.string.empty_string

            app.sdk.challengesManager.buildChallengeStream(ChallengeParams.OpponentParams(
                    preferences.getSelectedPool(),
                    preferences.getSelectedColor(),
                    preferences.isRatedOnlineGame(),
                    user.uuid,
                    false
            ), false).filter { it !== ChallengeCommand.Pending }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        when (result) {
                            is ChallengeCommand.Created -> navigationEvents.sendEvent(
                                    ActionOnlyNavDirections(R.id.action_game_options_fragment_pop_until_private_challenges))
                            // A Failed result is reported as the games-or-challenges limit being
                            // reached, and the label and loading state are restored. Any other
                            // non-Created result restores them with no message.
                            ChallengeCommand.Failed -> {
                                loadingState.value = false
                                submitTextState.value = prevTextId
                                val message = app.resources
                                        .getString(R.string.notification_games_or_challenges_limit_reached)
                                app.inAppNotificationManager.enqueue(MessageNotification(message))
                            }
                            else -> { loadingState.value = false; submitTextState.value = prevTextId }
                        }
                    }, { _ ->
                        loadingState.value = false
                        submitTextState.value = prevTextId
                        // A stream error restores the button and shows a connection notice,
                        // passing the current online flag to it.
                        app.inAppNotificationManager.enqueue(ConnectionErrorNotification(app, app.sdk.networkManager.online))
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    .addTo(disposables)
        }
    }
}
