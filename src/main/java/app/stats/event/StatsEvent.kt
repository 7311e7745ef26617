/*
 * Defines the closed set of analytics events the app can report, each pairing a fixed
 * StatsEventName constant with a StatsEvent2 payload. Events without extra data are singleton
 * objects that take the default NoProperties payload. Events with data are classes whose
 * constructor accepts exactly one StatsEvent2 subtype and passes it up to the base. A consumer
 * reads eventName and properties from any StatsEvent, and the sealed hierarchy lets a when over
 * StatsEvent be checked for exhaustiveness. Subclasses are grouped by the prefix of their name
 * constant: actions, errors, navigation and results.
 */
package app.stats.event

import com.torsaren.application.stats.StatsEventName

/**
 * Sealed, so the set of subclasses is closed at compile time; adding one means any exhaustive when
 * over StatsEvent needs a new branch. Both fields are read-only and fixed at construction.
 */
sealed class StatsEvent(
    val eventName: StatsEventName,
    val properties: StatsEvent2 = StatsEvent2.NoProperties
) {
    /**
     * Custom getter that returns the receiver itself, typed as StatsEvent; it holds no state of
     * its own.
     */
    val instance get() = this

    // Actions

    class AcceptChallenge(properties: StatsEvent2.GameStart) : StatsEvent(StatsEventName.ACTION_ACCEPT_CHALLENGE, properties)
    class AnalysisDataReceived(properties: StatsEvent2.AnalysisProgress) : StatsEvent(StatsEventName.ACTION_ANALYSIS_DATA_RECEIVED, properties)
    /**
     * Objects are singletons, so every AnalysisDisable report is the same instance with
     * NoProperties, and equality and identity give the same answer.
     */
    object AnalysisDisable : StatsEvent(StatsEventName.ACTION_ANALYSIS_DISABLE)
    class AnalysisEnable(properties: StatsEvent2.AnalysisEnabled) : StatsEvent(StatsEventName.ACTION_ANALYSIS_ENABLE, properties)
    class AnalysisEngineLinesCollapse(properties: StatsEvent2.AnalysisEngine) : StatsEvent(StatsEventName.ACTION_ANALYSIS_ENGINE_LINES_COLLAPSE, properties)
    class AnalysisEngineLinesExpand(properties: StatsEvent2.AnalysisEngine) : StatsEvent(StatsEventName.ACTION_ANALYSIS_ENGINE_LINES_EXPAND, properties)
    object BottomNavFeed : StatsEvent(StatsEventName.ACTION_BOTTOM_NAV_FEED)
    object BottomNavTournaments : StatsEvent(StatsEventName.ACTION_BOTTOM_NAV_TOURNAMENTS)
    object BottomNavPlay : StatsEvent(StatsEventName.ACTION_BOTTOM_NAV_PLAY)
    object BottomNavProfile : StatsEvent(StatsEventName.ACTION_BOTTOM_NAV_PROFILE)
    object BottomNavTrain : StatsEvent(StatsEventName.ACTION_BOTTOM_NAV_TRAIN)
    class Challenge(properties: StatsEvent2.GameStart) : StatsEvent(StatsEventName.ACTION_CHALLENGE, properties)
    class CancelSentChallenge(properties: StatsEvent2.GameStart) : StatsEvent(StatsEventName.ACTION_CANCEL_SENT_CHALLENGE, properties)
    object Challenges : StatsEvent(StatsEventName.ACTION_CHALLENGES)
    object CreateAccount : StatsEvent(StatsEventName.ACTION_CREATE_ACCOUNT)
    object CreateChallenge : StatsEvent(StatsEventName.ACTION_CREATE_CHALLENGE)
    class CreateGame(properties: StatsEvent2.GameCreated) : StatsEvent(StatsEventName.ACTION_CREATE_GAME, properties)
    object FeedScrolledBelowFolded : StatsEvent(StatsEventName.ACTION_FEED_SCROLLED_BELOW_FOLDED)
    class FeedElementSelected(properties: StatsEvent2.Feed) : StatsEvent(StatsEventName.ACTION_FEED_ELEMENT_SELECTED, properties)
    class GameEnd(properties: StatsEvent2.GameResult2) : StatsEvent(StatsEventName.ACTION_GAME_END, properties)
    /**
     * Inside StatsEvent the simple name GameStart resolves to this nested class, so the challenge
     * events above must spell out StatsEvent2.GameStart. This event's own payload is
     * StatsEvent2.Opponent instead.
     */
    class GameStart(properties: StatsEvent2.Opponent) : StatsEvent(StatsEventName.ACTION_GAME_START, properties)
    class InAppMessageClosed(properties: StatsEvent2.Campaign) :
        StatsEvent(StatsEventName.ACTION_IN_APP_MESSAGE_CLOSED, properties)

    /**
     * The closed event takes Campaign while this engaged event takes CampaignAction, so the two
     * in-app message outcomes are typed differently.
     */
    class InAppMessageEngaged(properties: StatsEvent2.CampaignAction) : StatsEvent(StatsEventName.ACTION_IN_APP_MESSAGE_ENGAGED, properties)
    class JoinChallenge(properties: StatsEvent2.GameStart) : StatsEvent(StatsEventName.ACTION_JOIN_CHALLENGE, properties)
    object Leaderboards : StatsEvent(StatsEventName.ACTION_LEADERBOARDS)
    object MyGames : StatsEvent(StatsEventName.ACTION_MY_GAMES)
    object MyGamesActive : StatsEvent(StatsEventName.ACTION_MY_GAMES_ACTIVE)
    /**
     * Received and activated notifications share the CampaignView payload and are told apart only
     * by eventName.
     */
    class NotificationActivated(properties: StatsEvent2.CampaignView) : StatsEvent(StatsEventName.ACTION_NOTIFICATION_ACTIVATED, properties)
    class NotificationReceived(properties: StatsEvent2.CampaignView) : StatsEvent(StatsEventName.ACTION_NOTIFICATION_RECEIVED, properties)
    object OpeningsTrainer : StatsEvent(StatsEventName.ACTION_OPENINGS_TRAINER)
    class OpeningsTrainerContinueFromHere(properties: StatsEvent2.OpeningsTrainer) : StatsEvent(StatsEventName.ACTION_OPENINGS_TRAINER_CONTINUE_FROM_HERE, properties)
    class OpeningsTrainerEnd(properties: StatsEvent2.OpeningsTrainer) : StatsEvent(StatsEventName.ACTION_OPENINGS_TRAINER_END, properties)
    class OpeningsTrainerListItemClicked(properties: StatsEvent2.OpeningsTrainer) :
        StatsEvent(StatsEventName.ACTION_OPENINGS_TRAINER_LIST_ITEM_CLICKED, properties)

    class OpeningsTrainerStart(properties: StatsEvent2.OpeningsTrainer) : StatsEvent(StatsEventName.ACTION_OPENINGS_TRAINER_START, properties)
    object PlayOffline : StatsEvent(StatsEventName.ACTION_PLAY_OFFLINE)
    object PlayOnline : StatsEvent(StatsEventName.ACTION_PLAY_ONLINE)
    object PlayWithFriend : StatsEvent(StatsEventName.ACTION_PLAY_WITH_FRIEND)
    object PuzzleHint : StatsEvent(StatsEventName.ACTION_PUZZLE_HINT)
    object PuzzleRestart : StatsEvent(StatsEventName.ACTION_PUZZLE_RESTART)
    object Puzzles : StatsEvent(StatsEventName.ACTION_PUZZLES)
    object PuzzlesReview : StatsEvent(StatsEventName.ACTION_PUZZLES_REVIEW)
    class RejectChallenge(properties: StatsEvent2.GameStart) : StatsEvent(StatsEventName.ACTION_REJECT_CHALLENGE, properties)
    object SearchUser : StatsEvent(StatsEventName.ACTION_SEARCH_USER)
    /**
     * Named Settings2 but emits ACTION_SETTINGS; its navigation counterpart NavigationSettings
     * emits NAVIGATION_SETTINGS.
     */
    object Settings2 : StatsEvent(StatsEventName.ACTION_SETTINGS)
    object SignIn : StatsEvent(StatsEventName.ACTION_SIGN_IN)
    object SignOut : StatsEvent(StatsEventName.ACTION_SIGN_OUT)
    class PuzzlesEnd(properties: StatsEvent2.PuzzleEnd) : StatsEvent(StatsEventName.ACTION_PUZZLES_END, properties)
    /**
     * PuzzlesStart and PuzzlesStartAgain share StatsEvent2.PuzzleStart. Their matching results,
     * ResultPuzzlesStart and ResultPuzzlesStartAgain, carry only Status.
     */
    class PuzzlesStart(properties: StatsEvent2.PuzzleStart) : StatsEvent(StatsEventName.ACTION_PUZZLES_START, properties)
    class PuzzlesStartAgain(properties: StatsEvent2.PuzzleStart) : StatsEvent(StatsEventName.ACTION_PUZZLES_START_AGAIN, properties)
    class Subscribe(properties: StatsEvent2.Sku) : StatsEvent(StatsEventName.ACTION_SUBSCRIBE, properties)
    /**
     * The object SignIn and this class hide the same-named StatsEvent2 types inside this body, so
     * payloads such as StatsEvent2.UpgradeAccount and StatsEvent2.SignIn must stay qualified.
     */
    class UpgradeAccount(properties: StatsEvent2.UpgradeAccount) : StatsEvent(StatsEventName.ACTION_UPGRADE_ACCOUNT, properties)
    object WatchAd : StatsEvent(StatsEventName.ACTION_WATCH_AD)

    // Errors

    class PlaySocketMissingAck(properties: StatsEvent2.Move) : StatsEvent(StatsEventName.ERROR_PLAY_SOCKET_MISSING_ACK, properties)
    class PlaySocketMissingHeartbeat(properties: StatsEvent2.Move) : StatsEvent(StatsEventName.ERROR_PLAY_SOCKET_MISSING_HEARTBEAT, properties)

    // Navigation

    class NavigationChallenges(properties: StatsEvent2.ChallengeList) : StatsEvent(StatsEventName.NAVIGATION_CHALLENGES, properties)
    object NavigationCreateAccount : StatsEvent(StatsEventName.NAVIGATION_CREATE_ACCOUNT)
    object NavigationCreateAccountOrSignIn : StatsEvent(StatsEventName.NAVIGATION_CREATE_ACCOUNT_OR_SIGN_IN)
    object NavigationDrawOffer : StatsEvent(StatsEventName.NAVIGATION_DRAW_OFFER)
    object NavigationFeed : StatsEvent(StatsEventName.NAVIGATION_FEED)
    object NavigationGame : StatsEvent(StatsEventName.NAVIGATION_GAME)
    object NavigationGameEnd : StatsEvent(StatsEventName.NAVIGATION_GAME_END)
    object NavigationGameOptions : StatsEvent(StatsEventName.NAVIGATION_GAME_OPTIONS)
    object NavigationGameResignation : StatsEvent(StatsEventName.NAVIGATION_GAME_RESIGNATION)
    /**
     * Reuses the Campaign payload type of InAppMessageClosed, so one campaign value can be
     * reported on both events.
     */
    class NavigationInAppMessage(properties: StatsEvent2.Campaign) : StatsEvent(StatsEventName.NAVIGATION_IN_APP_MESSAGE, properties)
    object NavigationLeaderboards : StatsEvent(StatsEventName.NAVIGATION_LEADERBOARDS)
    object NavigationMyGames : StatsEvent(StatsEventName.NAVIGATION_MY_GAMES)
    object NavigationMyGamesActive : StatsEvent(StatsEventName.NAVIGATION_MY_GAMES_ACTIVE)
    object NavigationOpeningsTrainer : StatsEvent(StatsEventName.NAVIGATION_OPENINGS_TRAINER)
    object NavigationOpeningsTrainerEnd : StatsEvent(StatsEventName.NAVIGATION_OPENINGS_TRAINER_END)
    object NavigationOpeningsTrainerList : StatsEvent(StatsEventName.NAVIGATION_OPENINGS_TRAINER_LIST)
    object NavigationOpeningsTrainerOptions : StatsEvent(StatsEventName.NAVIGATION_OPENINGS_TRAINER_OPTIONS)
    object NavigationPlay : StatsEvent(StatsEventName.NAVIGATION_PLAY)
    object NavigationProfile : StatsEvent(StatsEventName.NAVIGATION_PROFILE)
    object NavigationPuzzles : StatsEvent(StatsEventName.NAVIGATION_PUZZLES)
    object NavigationPuzzlesEnd : StatsEvent(StatsEventName.NAVIGATION_PUZZLES_END)
    object NavigationSearchUser : StatsEvent(StatsEventName.NAVIGATION_SEARCH_USER)
    object NavigationSettings : StatsEvent(StatsEventName.NAVIGATION_SETTINGS)
    object NavigationSettingsAccount : StatsEvent(StatsEventName.NAVIGATION_SETTINGS_ACCOUNT)
    object NavigationSettingsGame : StatsEvent(StatsEventName.NAVIGATION_SETTINGS_GAME)
    object NavigationSettingsTheme : StatsEvent(StatsEventName.NAVIGATION_SETTINGS_THEME)
    object NavigationSignIn : StatsEvent(StatsEventName.NAVIGATION_SIGN_IN)
    object NavigationSubscribe : StatsEvent(StatsEventName.NAVIGATION_SUBSCRIBE)
    /**
     * Details and video screens take different payload types, Tournament and TournamentVideo,
     * while the standings and list screens below carry none.
     */
    class NavigationTournamentDetails(properties: StatsEvent2.Tournament) : StatsEvent(StatsEventName.NAVIGATION_TOURNAMENT_DETAILS, properties)
    object NavigationTournamentStandings : StatsEvent(StatsEventName.NAVIGATION_TOURNAMENT_STANDINGS)
    class NavigationTournamentVideo(properties: StatsEvent2.TournamentVideo) : StatsEvent(StatsEventName.NAVIGATION_TOURNAMENT_VIDEO, properties)
    object NavigationTournamentsList : StatsEvent(StatsEventName.NAVIGATION_TOURNAMENTS_LIST)
    object NavigationTournamentsListFinished : StatsEvent(StatsEventName.NAVIGATION_TOURNAMENTS_LIST_FINISHED)
    object NavigationTrain : StatsEvent(StatsEventName.NAVIGATION_TRAIN)
    object NavigationUnlockAnalysis : StatsEvent(StatsEventName.NAVIGATION_UNLOCK_ANALYSIS)

    // Results

    class ResultAnalysisEnable(properties: StatsEvent2.Status) : StatsEvent(StatsEventName.RESULT_ANALYSIS_ENABLE, properties)
    class ResultCreateAccount(properties: StatsEvent2.Status) : StatsEvent(StatsEventName.RESULT_CREATE_ACCOUNT, properties)
    /**
     * Failure details are a separate event from ResultCreateAccount, with their own
     * CreateAccountErrors payload, so an outcome and its error breakdown are two reports.
     */
    class ResultCreateAccountFailureDetails(properties: StatsEvent2.CreateAccountErrors) : StatsEvent(StatsEventName.RESULT_CREATE_ACCOUNT_FAILURE_DETAILS, properties)
    class ResultSignIn(properties: StatsEvent2.SignIn) : StatsEvent(StatsEventName.RESULT_SIGN_IN, properties)
    class ResultPuzzlesStart(properties: StatsEvent2.Status) : StatsEvent(StatsEventName.RESULT_PUZZLES_START, properties)
    class ResultPuzzlesStartAgain(properties: StatsEvent2.Status) : StatsEvent(StatsEventName.RESULT_PUZZLES_START_AGAIN, properties)
    /**
     * ResultSubscribe carries Purchase2 whereas the Subscribe action carries Sku, so a request and
     * its result are typed differently.
     */
    class ResultSubscribe(properties: StatsEvent2.Purchase2) : StatsEvent(StatsEventName.RESULT_SUBSCRIBE, properties)
    /**
     * The WatchAd action is an object with no payload, while this result takes
     * StatsEvent2.WatchAd. Inside this class the simple name WatchAd means the object, so the
     * payload type has to be qualified.
     */
    class ResultWatchAd(properties: StatsEvent2.WatchAd) : StatsEvent(StatsEventName.RESULT_WATCH_AD, properties)
}
