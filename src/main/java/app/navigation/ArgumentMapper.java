/*
 * Turns inputs from reactive streams, task callbacks and JSON parsing into the values the app
 * needs, such as game-end summaries, broadcast updates, error results, timestamps and encoded
 * state. Each shared instance holds a fixed selector, and whichever interface method the caller
 * invokes decides what happens. Only apply branches on the selector. The other methods always
 * behave the same, whatever the selector is. The instances carry no mutable state, so one constant
 * can be reused across many streams.
 */
package app.navigation;

import Chess24.Protobuf.Legacy.Tournament$BroadcastGame;

import android.util.JsonReader;

import app.chess.mapping.MessageMappersKt;
import app.chess.state.GameEndInfo;
import app.chess.state.GameUpdate;
import app.crash.CrashReporter;
import app.datastore.PersistedState;
import app.listeners.FailureListener;
import app.listeners.Transformer;
import app.ml.ModelManager;
import app.model.GameStatus2;
import app.model.Optional;
import app.reports.ReportJsonTransform;
import io.reactivex.functions.BiPredicate;
import app.reactive.BiMapper;
import io.reactivex.functions.Function;
import app.rx.QuadMapper;
import app.serialization.JsonCodec;
import app.settings.SettingsData;
import io.reactivex.internal.operators.single.SingleError;
import app.tasks.SuccessStep;
import com.google.android.gms.tasks.Task;
import app.tasks.TaskContinuation;
import app.tasks.TaskResults;
import app.tracking.EventTracker;
import checks.Preconditions;

import com.torsaren.application.Chess24App;
import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.profile.ProfileViewModel;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.game.PairingErrorCause;
import com.torsaren.sdk.game.PairingException;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.internal.FeatureManager;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import io.reactivex.internal.functions.Functions;

/**
 * The class implements about ten functional interfaces, so one constant can be passed wherever any
 * of them is expected. Callers must pick the constant whose selector matches the apply branch they
 * need, because a mismatched selector falls into another branch and fails on the cast.
 */
public final class ArgumentMapper implements Function, BiMapper, QuadMapper, BiPredicate, FeatureManager.Callback, Transformer, ReportJsonTransform.ObjectParser, FailureListener, TaskContinuation, SuccessStep {
    public static final ArgumentMapper POSITIVE_COUNT;
    public static final ArgumentMapper HAS_STATUS_OR_OPENING;
    public static final ArgumentMapper EMPTY_SETTINGS_TASK;
    public static final ArgumentMapper FEATURE_CALLBACK;
    public static final ArgumentMapper BROADCAST_FULL_UPDATE;
    public static final ArgumentMapper UNMATCHED_CHALLENGES;
    public static final ArgumentMapper GAME_END_INFO;
    public static final ArgumentMapper GAMES_LIMIT_ERROR;
    public static final ArgumentMapper FIRST_LIST_ITEM;
    public static final ArgumentMapper START_OF_DAY;
    public static final ArgumentMapper PROFILE_POOL_SET;
    public static final ArgumentMapper REPORT_PARSER;
    public static final ArgumentMapper FORWARD_MOVE_CHECK;
    public static final ArgumentMapper IGNORE_FAILURE;
    public static final ArgumentMapper BROADCAST_TASK_RESULT;
    public static final ArgumentMapper ENCODED_STATE;

    static {
        // The sixteen constants get the selectors 0 to 15, in order. Selectors 1, 2, 3 and 10 to
        // 15 have no case of their own in apply, so calling apply on them reaches the default
        // branch.
        POSITIVE_COUNT = new ArgumentMapper(0);
        HAS_STATUS_OR_OPENING = new ArgumentMapper(1);
        EMPTY_SETTINGS_TASK = new ArgumentMapper(2);
        FEATURE_CALLBACK = new ArgumentMapper(3);
        BROADCAST_FULL_UPDATE = new ArgumentMapper(4);
        UNMATCHED_CHALLENGES = new ArgumentMapper(5);
        GAME_END_INFO = new ArgumentMapper(6);
        GAMES_LIMIT_ERROR = new ArgumentMapper(7);
        FIRST_LIST_ITEM = new ArgumentMapper(8);
        START_OF_DAY = new ArgumentMapper(9);
        PROFILE_POOL_SET = new ArgumentMapper(10);
        REPORT_PARSER = new ArgumentMapper(11);
        FORWARD_MOVE_CHECK = new ArgumentMapper(12);
        IGNORE_FAILURE = new ArgumentMapper(13);
        BROADCAST_TASK_RESULT = new ArgumentMapper(14);
        ENCODED_STATE = new ArgumentMapper(15);
    }

    /**
     * Set once in the constructor and read only by apply. Values other than 0 and 4 to 9 all take
     * the default branch.
     */
    public final int selector;

    public ArgumentMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public Object apply(Object obj) {
        // The input must already have the type that the chosen case casts to. A wrong type throws
        // ClassCastException instead of being ignored.
        switch (this.selector) {
            case 0:
                Integer count = (Integer) obj;
                int launchCount = Chess24App.launchCount;
                Preconditions.checkNotNullParameter(count, "it");
                // Maps a count to whether it is strictly positive: 0 gives false and 3 gives true.
                // A negative count also gives false.
                return Boolean.valueOf(count.intValue() > 0);
            case 4:
                // Expects a Pair of a protobuf broadcast game and a Number. The number is unboxed
                // to a long before it is wrapped into a full update.
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                Tournament$BroadcastGame game = (Tournament$BroadcastGame) pair.getFirst();
                long longValue = ((Number) pair.getSecond()).longValue();
                Preconditions.checkNotNullExpressionValue(game, "game");
                return new BroadcastGame.BroadcastUpdate.FullUpdate(game, longValue);
            case 5:
                return ChallengesManager.filterUnmatched((Pair) obj);
            case 6:
                // Expects a Triple of the ended-game message, the player's colour and a flag that
                // controls whether ratings are reported.
                Triple triple = (Triple) obj;
                Preconditions.checkNotNullParameter(triple, "<name for destructuring parameter 0>");
                Messages.GameEnded gameEnded = (Messages.GameEnded) triple.getFirst();
                PieceColor pieceColor = (PieceColor) triple.getSecond();
                boolean booleanValue = ((Boolean) triple.getThird()).booleanValue();
                Preconditions.checkNotNullParameter(gameEnded, "<this>");
                Preconditions.checkNotNullParameter(pieceColor, "pieceColor");
                List<Messages.Player> playersList = gameEnded.getPlayersList();
                Preconditions.checkNotNullExpressionValue(playersList, "playersList");
                Iterator<Messages.Player> it = playersList.iterator();
                Messages.Player matchingPlayer = null;
                // Takes the first player whose protocol colour maps to the requested piece colour.
                // If no player matches, or the list is empty, player stays null and both ratings
                // come out null.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Messages.Player next = it.next();
                    Messages.Color color = next.getColor();
                    Preconditions.checkNotNullExpressionValue(color, "it.color");
                    if (MessageMappersKt.toPieceColor(color) == pieceColor) {
                        matchingPlayer = next;
                        break;
                    }
                }
                Messages.Player player = matchingPlayer;
                String sessionId = gameEnded.getSessionId();
                Messages.GameStatus status = gameEnded.getStatus();
                Preconditions.checkNotNullExpressionValue(status, "status");
                Messages.GameEndReason gameEndReason = gameEnded.getGameEndReason();
                Preconditions.checkNotNullExpressionValue(gameEndReason, "gameEndReason");
                // Both time arguments are passed as 0, so the result depends only on the status
                // and the end reason.
                GameStatus2 gameResult = MessageMappersKt.toGameResult(status, gameEndReason, 0L, 0L);
                Messages.GlickoRating glickoRating;
                Integer preRating;
                // Ratings are filled in only when the flag is true, a player matched and that
                // player has a Glicko rating. For example, with the flag false the result has a
                // session, a result and a colour, but null ratings.
                if (booleanValue && player != null && (glickoRating = player.getGlickoRating()) != null) {
                    preRating = glickoRating.getPreRating();
                } else {
                    preRating = null;
                }
                Integer rating = null;
                if (booleanValue && player != null) {
                    Messages.GlickoRating playerRating = player.getGlickoRating();
                    if (playerRating != null) {
                        rating = playerRating.getRating();
                    }
                }
                return new GameEndInfo(sessionId, gameResult, pieceColor, preRating, rating);
            case 7:
                Preconditions.checkNotNullParameter((Messages.Message) obj, "it");
                // The message content is ignored, and every call yields an error Single.
                // justCallable hands back the same PairingException instance to each subscriber,
                // rather than building a new one per subscription.
                return new SingleError<>(Functions.justCallable(
                        new PairingException(PairingErrorCause.GAMES_LIMIT_REACHED, null, 2)));
            case 8:
                Preconditions.checkNotNullParameter((List) obj, "it");
                // Only the first element is used. An empty list throws IndexOutOfBoundsException
                // from List.get.
                String first = (String) ((List) obj).get(0);
                Preconditions.checkNotNull(first);
                return new GameUpdate.Text(first);
            case 9:
                // The Boolean input only needs to pass the null check, because its value does not
                // affect the result.
                Preconditions.checkNotNullParameter((Boolean) obj, "it");
                // Midnight of the current day in local time.
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For
                // example, a call at 15:42:10.500 returns the epoch millis of 00:00:00.000 on the
                // same day in the default time zone.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                return Long.valueOf(calendar.getTimeInMillis());
            default:
                PersistedState state = (PersistedState) obj;
                // Serialises the state to a JSON string, then to UTF-8 bytes, so the reader must
                // decode with the same charset and codec.
                return JsonCodec.DEFAULT.encodeToString(state).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public Object merge(Object first, Object second, Object third, Object fourth) {
        // Combines four Boolean stream values through the profile view model's static builder. The
        // selector is not consulted.
        return ProfileViewModel.buildPoolSetStatic((Boolean) first, (Boolean) second, (Boolean) third, (Boolean) fourth);
    }

    @Override
    public boolean test(Object first, Object second) {
        // Compares two integers through the play view model's transition check. The selector is
        // not consulted.
        return PlayViewModel.forwardMoveTransition((Integer) first, (Integer) second);
    }

    @Override
    public void onCompleted(boolean enabled) {
        ModelManager modelManager = ModelManager.INSTANCE;
        // The two branches differ only in the value written to EventTracker.enabled.
        if (enabled) {
            EventTracker tracker = EventTracker.INSTANCE;
            // The write is skipped while the crash reporter flags EventTracker. Any exception the
            // write throws is reported instead of rethrown.
            if (!CrashReporter.isCrashing(EventTracker.class)) {
                try {
                    EventTracker.enabled.set(true);
                } catch (Throwable e) {
                    CrashReporter.report(e, EventTracker.class);
                }
            }
        } else {
            EventTracker tracker = EventTracker.INSTANCE;
            if (!CrashReporter.isCrashing(EventTracker.class)) {
                try {
                    EventTracker.enabled.set(false);
                } catch (Throwable e) {
                    CrashReporter.report(e, EventTracker.class);
                }
            }
        }
    }

    @Override
    public Task onSuccess(Object obj) {
        SettingsData settings = (SettingsData) obj;
        // The settings value is ignored, and the continuation always gets an already completed
        // task with a null result.
        return TaskResults.completed(null);
    }

    @Override
    public Object onTaskDone(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return ReportJsonTransform.parseEntry(jsonReader);
    }

    @Override
    public Object combine(Object first, Object second) {
        Boolean hasStatus = (Boolean) first;
        Optional opening = (Optional) second;
        Preconditions.checkNotNullParameter(hasStatus, "hasStatus");
        Preconditions.checkNotNullParameter(opening, "opening");
        // True when a status exists or the opening is present. For example, false combined with an
        // empty Optional gives false, and false combined with a present one gives true.
        return Boolean.valueOf(hasStatus.booleanValue() || opening.isPresent());
    }
}
