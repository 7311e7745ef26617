/*
 * Lists the analytics event names, each constant carrying the exact string used as the event name.
 * Every string follows a Category.Name pattern with one of four prefixes: Action, Error,
 * Navigation or Result. StatsService passes an event's eventName.eventName string to each tracker,
 * so only the strings leave the code, not the constant names.
 */
package com.torsaren.application.stats

/**
 * The eventName string, not the constant name, is the value reported, and the two can differ, as
 * several entries below show. Changing a string changes what trackers record, while renaming a
 * constant does not.
 */
enum class StatsEventName(val eventName: String) {
    ACTION_ACCEPT_CHALLENGE("Action.AcceptChallenge"),
    ACTION_ANALYSIS_DATA_RECEIVED("Action.AnalysisDataReceived"),
    ACTION_ANALYSIS_DISABLE("Action.AnalysisDisable"),
    ACTION_ANALYSIS_ENABLE("Action.AnalysisEnable"),
    ACTION_ANALYSIS_ENGINE_LINES_COLLAPSE("Action.AnalysisEngineLinesCollapse"),
    ACTION_ANALYSIS_ENGINE_LINES_EXPAND("Action.AnalysisEngineLinesExpand"),
    /**
     * The bottom navigation entries share a BB prefix in their strings, except
     * ACTION_BOTTOM_NAV_PLAY, which uses BBar.
     */
    ACTION_BOTTOM_NAV_FEED("Action.BBFeed"),
    ACTION_BOTTOM_NAV_PLAY("Action.BBarPlay"),
    ACTION_BOTTOM_NAV_PROFILE("Action.BBProfile"),
    ACTION_BOTTOM_NAV_TOURNAMENTS("Action.BBTournaments"),
    ACTION_BOTTOM_NAV_TRAIN("Action.BBTrain"),
    ACTION_CHALLENGE("Action.Challenge"),
    ACTION_CANCEL_SENT_CHALLENGE("Action.CancelSentChallenge"),
    ACTION_CHALLENGES("Action.Challenges"),
    ACTION_CREATE_ACCOUNT("Action.CreateAccount"),
    ACTION_CREATE_CHALLENGE("Action.CreateChallenge"),
    ACTION_CREATE_GAME("Action.CreateGame"),
    ACTION_FEED_SCROLLED_BELOW_FOLDED("Action.FeedScrolledBelowFolded"),
    ACTION_FEED_ELEMENT_SELECTED("Action.FeedSelectedElement"),
    ACTION_GAME_END("Action.GameEnd"),
    ACTION_GAME_START("Action.GameStart"),
    ACTION_JOIN_CHALLENGE("Action.JoinChallenge"),
    ACTION_IN_APP_MESSAGE_CLOSED("Action.InAppMessageClosed"),
    ACTION_IN_APP_MESSAGE_ENGAGED("Action.InAppMessageEngaged"),
    /**
     * ACTION_LEADERBOARDS sends a BB-prefixed string like the bottom navigation entries above,
     * though its constant name has no BOTTOM_NAV part.
     */
    ACTION_LEADERBOARDS("Action.BBLeaderboards"),
    ACTION_MY_GAMES("Action.MyGames"),
    ACTION_MY_GAMES_ACTIVE("Action.MyGamesActive"),
    ACTION_NOTIFICATION_ACTIVATED("Action.NotificationActivated"),
    ACTION_NOTIFICATION_RECEIVED("Action.NotificationReceived"),
    ACTION_OPENINGS_TRAINER("Action.OpeningsTrainer"),
    ACTION_OPENINGS_TRAINER_CONTINUE_FROM_HERE("Action.OpeningsTrainerContinueFromHere"),
    ACTION_OPENINGS_TRAINER_END("Action.OpeningsTrainerEnd"),
    ACTION_OPENINGS_TRAINER_LIST_ITEM_CLICKED("Action.OpeningsTrainerListItemClicked"),
    ACTION_OPENINGS_TRAINER_START("Action.OpeningsTrainerStart"),
    /**
     * The string differs from the constant name here: PLAY_OFFLINE is reported as PlayWithAI.
     */
    ACTION_PLAY_OFFLINE("Action.PlayWithAI"),
    ACTION_PLAY_ONLINE("Action.PlayOnline"),
    ACTION_PLAY_WITH_FRIEND("Action.PlayFriend"),
    ACTION_PUZZLES("Action.Puzzles"),
    ACTION_PUZZLES_END("Action.PuzzlesEnd"),
    ACTION_PUZZLES_REVIEW("Action.PuzzlesReview"),
    ACTION_PUZZLES_START("Action.PuzzlesStart"),
    ACTION_PUZZLES_START_AGAIN("Action.PuzzlesStartAgain"),
    ACTION_PUZZLE_HINT("Action.PuzzleHint"),
    ACTION_PUZZLE_RESTART("Action.PuzzleRestart"),
    ACTION_REJECT_CHALLENGE("Action.RejectChallenge"),
    ACTION_SEARCH_USER("Action.SearchUser"),
    ACTION_SETTINGS("Action.Settings"),
    /**
     * Sign-in and sign-out are reported as LogIn and LogOut, matching NAVIGATION_SIGN_IN and
     * RESULT_SIGN_IN below.
     */
    ACTION_SIGN_IN("Action.LogIn"),
    ACTION_SIGN_OUT("Action.LogOut"),
    ACTION_SUBSCRIBE("Action.Subscribe"),
    ACTION_UPGRADE_ACCOUNT("Action.UpgradeAccount"),
    ACTION_WATCH_AD("Action.WatchAd"),
    ERROR_PLAY_SOCKET_MISSING_ACK("Error.PlaySocketMissingAck"),
    ERROR_PLAY_SOCKET_MISSING_HEARTBEAT("Error.PlaySocketMissingHeartbeat"),
    NAVIGATION_CHALLENGES("Navigation.Challenges"),
    NAVIGATION_CREATE_ACCOUNT("Navigation.CreateAccount"),
    NAVIGATION_CREATE_ACCOUNT_OR_SIGN_IN("Navigation.CreateAccountOrLogIn"),
    NAVIGATION_DRAW_OFFER("Navigation.DrawOffer"),
    NAVIGATION_FEED("Navigation.Feed"),
    NAVIGATION_GAME("Navigation.Game"),
    NAVIGATION_GAME_END("Navigation.GameEnd"),
    NAVIGATION_GAME_OPTIONS("Navigation.GameOptions"),
    /**
     * NAVIGATION_GAME_RESIGNATION is reported as FinishGameOptions, not under a resignation name.
     */
    NAVIGATION_GAME_RESIGNATION("Navigation.FinishGameOptions"),
    NAVIGATION_IN_APP_MESSAGE("Navigation.InAppMessage"),
    NAVIGATION_LEADERBOARDS("Navigation.Leaderboards"),
    NAVIGATION_MY_GAMES("Navigation.MyGames"),
    NAVIGATION_MY_GAMES_ACTIVE("Navigation.MyGamesActive"),
    NAVIGATION_OPENINGS_TRAINER("Navigation.OpeningsTrainer"),
    NAVIGATION_OPENINGS_TRAINER_END("Navigation.OpeningsTrainerEnd"),
    NAVIGATION_OPENINGS_TRAINER_LIST("Navigation.OpeningsTrainerList"),
    NAVIGATION_OPENINGS_TRAINER_OPTIONS("Navigation.OpeningsTrainerOptions"),
    NAVIGATION_PLAY("Navigation.Play"),
    NAVIGATION_PROFILE("Navigation.Profile"),
    NAVIGATION_PUZZLES("Navigation.Puzzles"),
    NAVIGATION_PUZZLES_END("Navigation.PuzzlesEnd"),
    NAVIGATION_SEARCH_USER("Navigation.SearchUser"),
    NAVIGATION_SETTINGS("Navigation.Settings"),
    NAVIGATION_SETTINGS_ACCOUNT("Navigation.SettingsAccount"),
    NAVIGATION_SETTINGS_GAME("Navigation.SettingsGame"),
    NAVIGATION_SETTINGS_THEME("Navigation.SettingsTheme"),
    NAVIGATION_SIGN_IN("Navigation.LogIn"),
    NAVIGATION_SUBSCRIBE("Navigation.Subscribe"),
    /**
     * Tournament details are reported as plain Navigation.Tournament, with no Details suffix.
     */
    NAVIGATION_TOURNAMENT_DETAILS("Navigation.Tournament"),
    NAVIGATION_TOURNAMENT_STANDINGS("Navigation.TournamentStandings"),
    NAVIGATION_TOURNAMENT_VIDEO("Navigation.TournamentVideo"),
    NAVIGATION_TOURNAMENTS_LIST("Navigation.TournamentsList"),
    NAVIGATION_TOURNAMENTS_LIST_FINISHED("Navigation.TournamentsListFinished"),
    NAVIGATION_TRAIN("Navigation.Train"),
    NAVIGATION_UNLOCK_ANALYSIS("Navigation.UnlockAnalysis"),
    /**
     * Each Result entry reuses the name of an Action entry: AnalysisEnable, CreateAccount,
     * PuzzlesStart, PuzzlesStartAgain, LogIn, Subscribe and WatchAd. The one exception is
     * CreateAccountFailureDetails, which has no Action counterpart.
     */
    RESULT_ANALYSIS_ENABLE("Result.AnalysisEnable"),
    RESULT_CREATE_ACCOUNT("Result.CreateAccount"),
    RESULT_CREATE_ACCOUNT_FAILURE_DETAILS("Result.CreateAccountFailureDetails"),
    RESULT_PUZZLES_START("Result.PuzzlesStart"),
    RESULT_PUZZLES_START_AGAIN("Result.PuzzlesStartAgain"),
    RESULT_SIGN_IN("Result.LogIn"),
    RESULT_SUBSCRIBE("Result.Subscribe"),
    RESULT_WATCH_AD("Result.WatchAd"),
}
