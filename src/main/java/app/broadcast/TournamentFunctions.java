/*
 * Packs many small callbacks used by the tournament and play data flows into one class. Each
 * instance is told apart by an int kind, and each interface method switches on that kind. The
 * shared constants are the only instances, and each one must be used through the method its kind
 * serves: apply, test or combine. Using the wrong method sends the value to that method's default
 * branch, where its cast can fail. parse and then ignore the kind entirely.
 */
package app.broadcast;

import android.util.JsonReader;

import app.chess.state.PairingEvent;
import app.chess.state.PairingState;
import app.chess.state.PerformedMovesList;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.sdk.board.PerformedMovesInfo;
import com.torsaren.sdk.game.PairingErrorCause;
import com.torsaren.sdk.game.PairingException;
import com.torsaren.sdk.model.UserType;
import com.torsaren.sdk.protobuf.Messages;

import java.io.IOException;
import java.util.List;

import app.challenges.ChallengeListChange;
import checks.Preconditions;
import app.lists.Lists;
import app.model.Optional;
import app.model.User;
import app.ratings.history.HistoryState;
import app.reports.ReportJson;
import app.reactive.BiMapper;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleError;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import text.Strings;
import app.values.ValueHolder;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Triple;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;

/** Functions used in the tournament data flows; {@link #kind} selects the function an instance performs. */
public final class TournamentFunctions implements Function, Predicate, BiMapper, ReportJson.ItemParser, SuccessContinuation {
    /**
     * Kinds run 0 through 14, plus 16. There is no constant for 15. Names are labels only; the
     * behaviour of each instance is set by the case its number reaches in the switch below.
     */
    public static final TournamentFunctions TOURNAMENT_RELEVANCE_FILTER = new TournamentFunctions(0);
    public static final TournamentFunctions PLAYER_INFO_INDEX_MAPPER = new TournamentFunctions(1);
    public static final TournamentFunctions PERFORMED_MOVES_COUNT_MAPPER = new TournamentFunctions(2);
    public static final TournamentFunctions ROUND_GAMES_MAPPER = new TournamentFunctions(3);
    public static final TournamentFunctions MESSAGE_ANALYSIS_MAPPER = new TournamentFunctions(4);
    public static final TournamentFunctions RESULT_SUCCESS_FILTER = new TournamentFunctions(5);
    public static final TournamentFunctions AVAILABILITY_FILTER = new TournamentFunctions(6);
    public static final TournamentFunctions CHALLENGE_MESSAGE_MAPPER = new TournamentFunctions(7);
    public static final TournamentFunctions ROUND_STATE_ACCUMULATOR = new TournamentFunctions(8);
    public static final TournamentFunctions RESPONSE_VALID_FILTER = new TournamentFunctions(9);
    public static final TournamentFunctions PAIRING_ERROR_MAPPER = new TournamentFunctions(10);
    public static final TournamentFunctions ROUND_REQUEST_FILTER = new TournamentFunctions(11);
    public static final TournamentFunctions DEFAULT_ROUND_MAPPER = new TournamentFunctions(12);
    public static final TournamentFunctions CONFIG_FETCH_MAPPER = new TournamentFunctions(13);
    public static final TournamentFunctions GAME_INTERRUPT_FILTER = new TournamentFunctions(14);
    public static final TournamentFunctions FAILED_STATE_MAPPER = new TournamentFunctions(16);
    /**
     * Chooses the branch in apply, test and combine. Any kind without its own case falls to that
     * method's default branch.
     */
    public final int kind;

    public TournamentFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return BooleanMappings.map((Boolean) obj);
            case 1:
                return PlayViewModel.mapUser((User) obj);
            case 2: {
                PerformedMovesInfo info = (PerformedMovesInfo) obj;
                Preconditions.checkParameterNotNull(info, "it");
                // Turns the zero-based move index into a count, so index 4 yields 5.
                return info.currentMoveIndex + 1;
            }
            case 3:
                return Lists.transform((List) obj);
            case 4: {
                Messages.Message message = (Messages.Message) obj;
                Preconditions.checkParameterNotNull(message, "it");
                return message.getAnalysis();
            }
            case 7: {
                // Expects a pair of the message (y) and a key (z). It returns the key first and
                // the derived list change second.
                Pair pair = (Pair) obj;
                Preconditions.checkParameterNotNull(pair, "<name for destructuring parameter 0>");
                Messages.Message message = (Messages.Message) pair.y;
                String key = (String) pair.z;
                ChallengeListChange change;
                // A received-challenges message becomes Invalidate when flagged as an invalidation
                // and Append otherwise. Any other message type is read as a handled challenge and
                // becomes Remove with that challenge id.
                if (message.getType() == Messages.MessageType.TYPE_CHALLENGES_RECEIVED) {
                    if (message.getChallenges().getIsInvalidation()) {
                        List<Messages.Challenge> challengesList = message.getChallenges().getChallengesList();
                        Preconditions.checkExpressionNotNull(challengesList, "message.challenges.challengesList");
                        change = new ChallengeListChange.Invalidate(challengesList);
                    } else {
                        List<Messages.Challenge> challengesList = message.getChallenges().getChallengesList();
                        Preconditions.checkExpressionNotNull(challengesList, "message.challenges.challengesList");
                        change = new ChallengeListChange.Append(challengesList);
                    }
                } else {
                    String challengeId = message.getHandleChallenge().getChallengeId();
                    Preconditions.checkExpressionNotNull(challengeId, "message.handleChallenge.challengeId");
                    change = new ChallengeListChange.Remove(challengeId);
                }
                return new Pair<>(key, change);
            }
            case 10: {
                // The input is only checked and then discarded. Any interruption event maps to the
                // same failure.
                Preconditions.checkParameterNotNull((PairingEvent.Interrupted) obj, "it");
                PairingErrorCause cause = PairingErrorCause.ASSUMING_PAIRING_INTERRUPTED_BY_OTHER_CLIENT;
                PairingException exception = new PairingException(cause, null, 2);
                Callable supplier = Functions.justCallable(exception);
                // Returns a Single that fails on subscription with this one exception instance. A
                // new instance is built for each apply call.
                return new SingleError<>(supplier);
            }
            default: {
                // Reached by kinds 12, 16 and any other kind without a case. It unwraps the
                // holder's current value.
                ValueHolder holder = (ValueHolder) obj;
                Preconditions.checkParameterNotNull(holder, "it");
                return holder.get();
            }
        }
    }

    @Override
    public Object combine(Object obj, Object obj2) {
        switch (this.kind) {
            // Keeps the accumulator's z component as the new first element and replaces the other
            // two with the incoming list and moves. For example, (a, b, c) combined with (L, M)
            // gives (c, L, M), so each step remembers one earlier value.
            case 8: {
                Triple triple = (Triple) obj;
                Pair pair = (Pair) obj2;
                Preconditions.checkParameterNotNull(triple, "acc");
                Preconditions.checkParameterNotNull(pair, "<name for destructuring parameter 1>");
                List list = (List) pair.y;
                PerformedMovesList performedMovesList = (PerformedMovesList) pair.z;
                return new Triple<>(triple.z, list, performedMovesList);
            }
            default: {
                // Reached by every kind except 8. It works as a running check that availability
                // never drops once reached.
                Optional previous = (Optional) obj;
                Boolean available = (Boolean) obj2;
                Preconditions.checkParameterNotNull(previous, "acc");
                Preconditions.checkParameterNotNull(available, "available");
                // Steps through previous to available as follows: empty to true passes, true to
                // true passes, false to true passes, and true to false throws
                // IllegalStateException.
                if (Preconditions.areEqual(previous.value, Boolean.TRUE) && !available) {
                    throw new IllegalStateException();
                }
                return new Optional<>(available);
            }
        }
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return Tasks.forResult(null);
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 5: {
                Result result = (Result) obj;
                Preconditions.checkExpressionNotNull(result, "it");
                // Passes only successful results, which do not hold a Result.Failure in y.
                return !(result.y instanceof Result.Failure);
            }
            case 6: {
                Optional optional = (Optional) obj;
                Preconditions.checkParameterNotNull(optional, "it");
                return optional.isPresent();
            }
            case 9: {
                PairingState state = (PairingState) obj;
                Preconditions.checkParameterNotNull(state, "it");
                return state instanceof PairingState.Paired;
            }
            case 13: {
                HistoryState state = (HistoryState) obj;
                Preconditions.checkParameterNotNull(state, "it");
                // Passes every state that is not Pending, and a Pending state only once its ready
                // flag is set.
                return !(state instanceof HistoryState.Pending) || ((HistoryState.Pending) state).ready;
            }
            default: {
                Pair pair = (Pair) obj;
                Preconditions.checkParameterNotNull(pair, "<name for destructuring parameter 0>");
                // Reached by kind 11, kind 14 and the other kinds without a test case. It reads
                // the user from the pair's first component.
                User it4 = (User) pair.y;
                Preconditions.checkParameterNotNull(it4, "user");
                // Rejects the user when the uuid is "offline-opponent" or "guest", starts with
                // "broadcast-player-", or the type is one of the two guest types. Every other user
                // passes.
                return !((Preconditions.areEqual(it4.getUuid(), "offline-opponent") || Preconditions.areEqual(it4.getUuid(), "guest") || Strings.startsWith(it4.getUuid(), "broadcast-player-", false, 2)) || (it4.getType() == UserType.HUMAN_GUEST || it4.getType() == UserType.HUMAN_GUEST_LOCAL));
            }
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Delegates to ReportJson regardless of kind.
        return ReportJson.parseItem(jsonReader);
    }
}
