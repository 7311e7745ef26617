/*
 * Defines a closed set of analytics events, each of which turns app and game values into a map
 * keyed by StatsProperty and passes it to the base constructor, where it is exposed as properties.
 * Enum inputs become either their key string or a fixed lowercase label. Constructors built on
 * mapOf keep every key, even when the value is null. Constructors built on LinkedHashMap().apply
 * add keys only when data is present, so missing data leaves no key at all. All the work happens
 * during construction, and GameCreated and GameResult2 throw IllegalArgumentException for inputs
 * they cannot map.
 */
package app.stats.event

import signin.CreateAccountError
import signin.error.SignInError
import app.chess.state.GameEndInfo
import com.torsaren.sdk.game.PuzzleGameEndReason as PuzzleEndReason
import app.chess.state.PuzzleGameEndInfo
import app.color.toStatsColor
import com.torsaren.sdk.model.GameDrawReason as DrawReason
import app.model.GameStatus2
import com.torsaren.sdk.model.GameWinReason as WinReason
import app.puzzles.toStatsDifficulty
import com.torsaren.application.play.GameType
import com.torsaren.application.stats.StatsProperty
import com.torsaren.application.stats.StatsPropertyAnalysisEnableOrigin
import com.torsaren.application.stats.StatsPropertyAnalysisEngineOrigin
import com.torsaren.application.stats.StatsPropertyChallengeListType
import com.torsaren.application.stats.StatsPropertyGameOrigin
import com.torsaren.application.stats.StatsPropertySignInStatus
import com.torsaren.application.stats.StatsPropertyStatus
import com.torsaren.application.stats.StatsPropertyUpgradeAccountOrigin
import com.torsaren.application.stats.StatsPropertyWatchAdStatus
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.model.GameOptionsColor
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import com.torsaren.sdk.model.PuzzleDifficulty
import com.torsaren.sdk.model.UserType
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Entity describing a specific stats event with required/allowed properties
 */
sealed class StatsEvent2(open val properties: Map<StatsProperty, Any?> = emptyMap()) {
    /**
     * An empty named companion; it lets extension functions be declared on StatsEvent2.Companion
     * and has no members of its own.
     */
    companion object Companion

    /**
     * Relies on the default constructor argument, so properties is an empty map.
     */
    object NoProperties : StatsEvent2()

    /**
     * A null provider is still stored under PROVIDER as a null value, not left out.
     */
    class SignIn(provider: String?, status: StatsPropertySignInStatus) :
        StatsEvent2(mapOf(
            StatsProperty.PROVIDER to provider,
            StatsProperty.STATUS to status.key))

    /**
     * Every key is always present with a Boolean. SignInError flags are set by type checks (any {
     * it is ... }), while CreateAccountError flags are set by equality (contains). For example, a
     * list holding only a PasswordTooShort error gives PASSWORD_TOO_SHORT = true and false for
     * every other flag except FIELD_EMPTY, which is true only for an empty list.
     */
    class CreateAccountErrors(createAccountErrors: List<SignInError>) :
        StatsEvent2(mapOf(
            StatsProperty.FIELD_EMPTY to createAccountErrors.isEmpty(),
            StatsProperty.USERNAME_TOO_SHORT to createAccountErrors.any { it is SignInError.UsernameTooShort },
            StatsProperty.USERNAME_BLACKLISTED to createAccountErrors.contains(CreateAccountError.UsernameBlacklisted),
            StatsProperty.USERNAME_TAKEN to createAccountErrors.contains(CreateAccountError.UsernameTaken),
            StatsProperty.PASSWORD_MISSING_DIGITS to createAccountErrors.any { it is SignInError.PasswordMissingDigit },
            StatsProperty.PASSWORD_MISSING_LETTERS_LOWERCASE to createAccountErrors.any { it is SignInError.PasswordMissingLowerLetter },
            StatsProperty.PASSWORD_MISSING_LETTERS_UPPERCASE to createAccountErrors.any { it is SignInError.PasswordMissingUpperLetter },
            StatsProperty.PASSWORD_MISSING_SPECIAL_CHARACTERS to createAccountErrors.any { it is SignInError.PasswordMissingSpecialChar },
            StatsProperty.PASSWORD_TOO_SHORT to createAccountErrors.any { it is SignInError.PasswordTooShort },
            StatsProperty.EMAIL_INVALID to createAccountErrors.contains(CreateAccountError.EmailInvalid),
            StatsProperty.EMAIL_BLACKLISTED to createAccountErrors.contains(CreateAccountError.EmailBlacklisted),
            StatsProperty.EMAIL_TAKEN to createAccountErrors.contains(CreateAccountError.EmailTaken))
        )

    // Users
    class Status(status: StatsPropertyStatus) :
        StatsEvent2(mapOf(StatsProperty.STATUS to status.key))
    /**
     * Stores only the origin's key string under ORIGIN.
     */
    class UpgradeAccount(origin: StatsPropertyUpgradeAccountOrigin) :
        StatsEvent2(mapOf(StatsProperty.ORIGIN to origin.key))

    // Play
    class GameCreated(
        baseSeconds: Int,
        incrementSeconds: Int,
        color: GameOptionsColor?,
        rated: Boolean,
        opponentRating: Int,
        ratingMin: Int?,
        ratingMax: Int?,
        gameType: GameType) :

        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // The pool is used only to detect UNLIMITED, which overrides the minute and increment
            // formatting whatever the seconds are.
            val pool = GamePool.fromTimeControl(baseSeconds, incrementSeconds)
            // toMinutes truncates, so 90 base seconds become 1 minute and 30 become 0.
            val minutes = TimeUnit.SECONDS.toMinutes(baseSeconds.toLong())
            // Worked values: 180 s with a 2 s increment gives "3+2", 600 s with no increment gives
            // "10", and an UNLIMITED pool gives "unlimited".
            val timeControl = when {
                pool == GamePool.UNLIMITED -> "unlimited"
                incrementSeconds > 0 -> "$minutes+$incrementSeconds"
                else -> "$minutes"
            }
            put(StatsProperty.TIME_CONTROL, timeControl)
            // The color parameter is nullable here and passed straight to toStatsColor, unlike
            // GameStart, where it is non-null.
            put(StatsProperty.COLOR, color.toStatsColor().key)
            put(StatsProperty.RATED, rated)
            // Only ONLINE, ONLINE_WITH_FRIEND_HOST and OFFLINE map to a value. Any other GameType throws
            // IllegalArgumentException while the event is being built.
            put(StatsProperty.GAME_TYPE, when(gameType) {
                GameType.ONLINE -> "online"
                GameType.ONLINE_WITH_FRIEND_HOST -> "friend"
                GameType.OFFLINE -> "computer"
                else -> throw IllegalArgumentException()
            })
            // A rating of zero or below leaves OPPONENT_RATING out rather than storing a
            // placeholder.
            if (opponentRating > 0) put(StatsProperty.OPPONENT_RATING, opponentRating)
            // The rating bounds are added independently, so an event can carry only a minimum,
            // only a maximum, both or neither.
            if (ratingMin != null) put(StatsProperty.RATING_MIN, ratingMin)
            if (ratingMax != null) put(StatsProperty.RATING_MAX, ratingMax)
        })

    class GameStart(
            baseSeconds: Int,
            incrementSeconds: Int,
            color: GameOptionsColor,
            rated: Boolean,
            opponentRating: Int,
            rematch: Boolean,
            origin: StatsPropertyGameOrigin):

        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // Repeats GameCreated's time-control formatting; changing one without the other makes
            // the two events report the same settings differently.
            val pool = GamePool.fromTimeControl(baseSeconds, incrementSeconds)
            val minutes = TimeUnit.SECONDS.toMinutes(baseSeconds.toLong())
            val timeControl = when {
                pool == GamePool.UNLIMITED -> "unlimited"
                incrementSeconds > 0 -> "$minutes+$incrementSeconds"
                else -> "$minutes"
            }
            put(StatsProperty.TIME_CONTROL, timeControl)
            put(StatsProperty.COLOR, color.toStatsColor().key)
            put(StatsProperty.RATED, rated)
            put(StatsProperty.REMATCH, rematch)
            // Unlike GameCreated, this event records rematch and origin but has no game type or
            // rating bounds.
            put(StatsProperty.ORIGIN, origin.key)
            if (opponentRating > 0) put(StatsProperty.OPPONENT_RATING, opponentRating)
        })

    /**
     * Throws IllegalArgumentException when endInfo.status is still Running, so it must only be
     * built after the game has ended.
     */
    class GameResult2(opponentType: UserType, endInfo: GameEndInfo):
        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // Registered, guest and local-guest opponents all collapse to "human". Opponent uses the
            // same mapping.
            val opponent = when (opponentType) {
                // This when is an expression over an enum without else, so adding a UserType
                // constant makes this fail to compile until it is mapped.
                UserType.HUMAN, UserType.HUMAN_GUEST, UserType.HUMAN_GUEST_LOCAL -> "human"
                UserType.ONLINE_BOT -> "bot"
                UserType.OFFLINE_BOT -> "computer"
            }
            put(StatsProperty.OPPONENT_TYPE, opponent)

            // Destructures a Pair of result and optional reason. Aborted and Error carry no
            // reason, so REASON is omitted for them.
            val (result, reason) = when (endInfo.status) {
                is GameStatus2.Aborted -> "abort" to null
                is GameStatus2.Draw -> "draw" to when (endInfo.status.reason) {
                    // The draw mapping has no else branch, so a new DrawReason constant must be
                    // given a label here before the code compiles.
                    DrawReason.STALEMATE -> "stalemate"
                    DrawReason.FIFTY_MOVE_RULE -> "50_move_rule"
                    DrawReason.THREEFOLD_REPETITION -> "threefold_repetition"
                    DrawReason.INSUFFICIENT_MATERIAL -> "insufficient_material"
                    DrawReason.CLOCK_FLAG_VS_INSUFFICIENT_MATERIAL -> "time_out_vs_insufficient_material"
                    DrawReason.DRAW_AGREED -> "draw_agreed"
                    DrawReason.OTHER -> "other"
                }
                is GameStatus2.Error -> "error" to null
                is GameStatus2.Running -> throw IllegalArgumentException()
                is GameStatus2.Win -> (if (endInfo.playingAs == endInfo.status.color) "win" else "loss") to when (endInfo.status.reason) {
                    // The result is "win" only when endInfo.playingAs equals the winning color,
                    // and "loss" for any other value, including a mismatched or null side.
                    WinReason.CHECKMATE -> "checkmate"
                    WinReason.CLOCK_FLAG -> "time_out"
                    WinReason.RESIGNATION -> "resignation"
                    WinReason.OTHER -> "other"
                }
            }
            put(StatsProperty.RESULT, result)
            if (reason != null) put(StatsProperty.REASON, reason)
        })

    class Move(sessionId: String?, move: SimpleMove?) :
        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // Both keys are optional, so a Move with two nulls produces an empty map.
            if (sessionId != null) put(StatsProperty.SESSION_ID, sessionId)
            if (move != null) put(StatsProperty.MOVE, move)
        })

    // Ads
    class WatchAd(status: StatsPropertyWatchAdStatus) :
        StatsEvent2(mapOf(StatsProperty.STATUS to status.key))

    /**
     * Uses an exhaustive when over UserType, so new constants must be mapped here as well as in
     * GameResult2.
     */
    class Opponent(opponentType: UserType):
        StatsEvent2(mapOf(StatsProperty.OPPONENT_TYPE to when (opponentType) {
            UserType.HUMAN, UserType.HUMAN_GUEST, UserType.HUMAN_GUEST_LOCAL -> "human"
            UserType.ONLINE_BOT -> "bot"
            UserType.OFFLINE_BOT -> "computer"
        }))


    // Campaigns
    class Campaign(campaignId: String?):
        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // A null or empty id yields an empty map, so no CAMPAIGN_ID key with a blank value is
            // ever sent.
            if (campaignId != null && campaignId.isNotEmpty()) put(StatsProperty.CAMPAIGN_ID, campaignId)
        })

    class CampaignView(campaignId: String?):
        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // Same id filtering as Campaign.
            if (campaignId != null && campaignId.isNotEmpty()) put(StatsProperty.CAMPAIGN_ID, campaignId)
        })

    class CampaignAction(campaignId: String?, action: String):
        StatsEvent2(LinkedHashMap<StatsProperty, Any?>().apply {
            // The id and action are filtered independently, so the event may carry just one of
            // them.
            if (campaignId != null && campaignId.isNotEmpty()) put(StatsProperty.CAMPAIGN_ID, campaignId)
            // action is non-null, so only the empty string is filtered out.
            if (action.isNotEmpty()) put(StatsProperty.ACTION, action)
        })

    // Tournaments
    class Tournament(tournamentId: String) :
        StatsEvent2(mapOf(StatsProperty.TOURNAMENT_ID to tournamentId))

    /**
     * type may be null and is kept as a null value; the other three strings are stored as given.
     */
    class TournamentVideo(type: String?, videoId: String, tournamentId: String, country: String) :
        StatsEvent2(mapOf(
            StatsProperty.TYPE to type,
            StatsProperty.VIDEO_ID to videoId,
            StatsProperty.TOURNAMENT_ID to tournamentId,
            StatsProperty.COUNTRY to country))

    // Engine
    class AnalysisEnabled(origin: StatsPropertyAnalysisEnableOrigin) :
        StatsEvent2(mapOf(StatsProperty.ORIGIN to origin.key))

    class AnalysisEngine(origin: StatsPropertyAnalysisEngineOrigin) :
        StatsEvent2(mapOf(StatsProperty.ORIGIN to origin.key))

    /**
     * Values are stored raw, with no range check on percentage or elapsed time.
     */
    class AnalysisProgress(elapsedMs: Long, percentage: Int, requestedFensCount: Int) :
        StatsEvent2(mapOf(
            StatsProperty.ELAPSED_TIME_MS to elapsedMs,
            StatsProperty.PERCENTAGE to percentage,
            StatsProperty.REQUESTED_FENS_COUNT to requestedFensCount))

    // Purchases
    class Purchase2(sku: String?, status: StatsPropertyStatus) :
        StatsEvent2(mapOf(
            StatsProperty.SKU to sku,
            StatsProperty.STATUS to status.key))

    /**
     * Like Purchase2, this keeps SKU as a null value when no sku is given.
     */
    class Sku(sku: String?) :
        StatsEvent2(mapOf(StatsProperty.SKU to sku))

    /**
     * Stores the list type's key string under TYPE.
     */
    class ChallengeList(type: StatsPropertyChallengeListType) :
            StatsEvent2(mapOf(StatsProperty.TYPE to type.key))

    /**
     * A null type is stored under TYPE as null, and the slug is always present.
     */
    class Feed(slug: String, type: String?) :
            StatsEvent2(mapOf(
                    StatsProperty.FEED_SLUG to slug,
                    StatsProperty.TYPE to type))

    /**
     * The puzzle difficulty is converted to the stats difficulty's key before storing.
     */
    class PuzzleStart(difficulty: PuzzleDifficulty) : StatsEvent2(
        mapOf(
            StatsProperty.DIFFICULTY to difficulty.toStatsDifficulty().key
        )
    )

    /**
     * Every key is always present, and the counts, streak, times and accuracy are copied from
     * endInfo without filtering.
     */
    class PuzzleEnd(
        endInfo: PuzzleGameEndInfo,
    ) : StatsEvent2(
        mapOf(
            StatsProperty.END_REASON to when (endInfo.reason) {
                // The reason mapping is exhaustive with no else branch, so a new
                // PuzzleGameEndReason constant must be given a label here.
                PuzzleEndReason.NO_MORE_PUZZLES -> "noMorePuzzles"
                PuzzleEndReason.TIME_PASSED -> "timePassed"
                PuzzleEndReason.RESIGNATION -> "resignation"
            },
            StatsProperty.PUZZLES_CORRECT to endInfo.correctPuzzlesCount,
            StatsProperty.PUZZLES_TOTAL to endInfo.totalPuzzlesCount,
            StatsProperty.PUZZLES_STREAK to endInfo.streak,
            StatsProperty.PUZZLES_TIME_EARNED_SECONDS to endInfo.timeEarnedSeconds,
            StatsProperty.PUZZLES_TIME_LEFT_SECONDS to endInfo.timeLeftSeconds,
            StatsProperty.DIFFICULTY to endInfo.difficulty.toStatsDifficulty().key,
            StatsProperty.PUZZLES_ACCURACY_PERCENTAGE to endInfo.accuracyPercent,
        )
    )

    /**
     * FEN is always recorded, while difficulty and solved count are added only when non-null.
     */
    class OpeningsTrainer(
        fen: String,
        difficulty: OpeningsTrainerDifficulty?,
        solvedCount: Int?,
    ) : StatsEvent2(
        LinkedHashMap<StatsProperty, Any?>().apply {
            put(StatsProperty.FEN, fen)
            if (difficulty != null) {
                // Inside the null check difficulty is smart-cast to non-null, so this when needs
                // only the four enum branches.
                put(StatsProperty.DIFFICULTY, when (difficulty) {
                    OpeningsTrainerDifficulty.EASY -> "easy"
                    OpeningsTrainerDifficulty.MEDIUM -> "medium"
                    OpeningsTrainerDifficulty.HARD -> "hard"
                    OpeningsTrainerDifficulty.EXPERT -> "expert"
                })
            }
            if (solvedCount != null) {
                // A solved count of zero is still recorded; only null is skipped.
                put(StatsProperty.SOLVED_COUNT, solvedCount)
            }
        }
    )
}
