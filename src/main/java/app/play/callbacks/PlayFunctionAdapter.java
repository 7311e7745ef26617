/*
 * Packs many small stream and SDK callbacks into one class, with the kind field selecting the
 * behaviour inside each interface method. apply(Object) maps single values, apply(Object, Object)
 * combines two values, test filters, and f reacts to feature toggles, while a and e ignore kind.
 * Each method handles only some kinds and sends every other kind to its default branch, so an
 * instance only makes sense through the method its kind was meant for. Anything thrown in
 * apply(Object) leaves through sneakyThrow.
 */
package app.play.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.PerformedMovesInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.game.PairingErrorCause;
import com.torsaren.sdk.game.PairingException;
import com.torsaren.sdk.network.rest.model.comments.CommentsResponse;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.Objects;

import app.analysis.AnalysisReport;
import app.analysis.AnalyzedMove;
import app.analysis.EngineLine;
import app.analysis.GameAnalysis;
import app.challenges.ChallengeCommand;
import app.challenges.ChallengeListChange;
import app.chess.state.SessionState;
import app.model.Optional;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Triple;
import collectionutils.CollectionsHelper;

public final class PlayFunctionAdapter implements io.reactivex.functions.BiFunction, io.reactivex.functions.Function, io.reactivex.functions.Predicate, FeatureManager.a_2, b8.q_2.b_2, qd.f_2.a_2, ga.e_2 {

    /**
     * Each constant fixes one kind, and no constant uses kind 15. Kinds 14 and 16 to 20 reach the
     * default branch of every method.
     */
    public static final PlayFunctionAdapter COMBINE_FLAGS = new PlayFunctionAdapter(0);
    public static final PlayFunctionAdapter MAP_PERFORMED_MOVES = new PlayFunctionAdapter(1);
    public static final PlayFunctionAdapter FIND_MISTAKE = new PlayFunctionAdapter(2);
    public static final PlayFunctionAdapter UNWRAP_ANALYSIS = new PlayFunctionAdapter(3);
    public static final PlayFunctionAdapter FIRST_FLAG_FILTER = new PlayFunctionAdapter(4);
    public static final PlayFunctionAdapter WRAP_FAILURE = new PlayFunctionAdapter(5);
    public static final PlayFunctionAdapter ANOTHER_FIRST_FLAG_FILTER = new PlayFunctionAdapter(6);
    public static final PlayFunctionAdapter TO_PRIVATE_CHALLENGE_LINK = new PlayFunctionAdapter(7);
    public static final PlayFunctionAdapter IS_LIST_REMOVAL = new PlayFunctionAdapter(8);
    public static final PlayFunctionAdapter IS_STANDARD_PAIRING = new PlayFunctionAdapter(9);
    public static final PlayFunctionAdapter DROP_THIRD = new PlayFunctionAdapter(10);
    public static final PlayFunctionAdapter TO_ACCEPTED_CHALLENGE = new PlayFunctionAdapter(11);
    public static final PlayFunctionAdapter COMMENTS_BODY = new PlayFunctionAdapter(12);
    public static final PlayFunctionAdapter SDK_FEATURE_CALLBACK = new PlayFunctionAdapter(13);
    public static final PlayFunctionAdapter DEFAULT_KIND_14 = new PlayFunctionAdapter(14);
    public static final PlayFunctionAdapter DEFAULT_KIND_16 = new PlayFunctionAdapter(16);
    public static final PlayFunctionAdapter DEFAULT_KIND_17 = new PlayFunctionAdapter(17);
    public static final PlayFunctionAdapter DEFAULT_KIND_18 = new PlayFunctionAdapter(18);
    public static final PlayFunctionAdapter DEFAULT_KIND_19 = new PlayFunctionAdapter(19);
    public static final PlayFunctionAdapter DEFAULT_KIND_20 = new PlayFunctionAdapter(20);

    /**
     * Set once in the constructor; every switch below branches on it.
     */
    public final int kind;

    public PlayFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public String a(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object apply(Object obj) {
        // Every branch runs inside this try, so any throwable, checked or not, is rethrown
        // unchanged by sneakyThrow instead of being wrapped.
        try {
            switch (this.kind) {
                case 1:
                    return PlayViewModel.mapPerformedMoves((PerformedMovesInfo) obj);
                case 3: {
                    Result result = (Result) obj;
                    // y is the Result's raw value, which is a failure wrapper when the Result
                    // failed.
                    Object value = result.y;
                    // A failed Result rethrows its stored exception here, so only a successful
                    // value is cast and returned.
                    kotlin.ResultKt.throwOnFailure(value);
                    return (AnalysisReport) value;
                }
                case 5: {
                    Throwable error = (Throwable) obj;
                    // Kind 5 is the inverse of kind 3: it turns an error into a failed Result
                    // value instead of throwing it, so the error can travel downstream as data.
                    Object failure = kotlin.ResultKt.createFailure(error);
                    return new Result<>(failure);
                }
                case 7: {
                    Messages.Message message = (Messages.Message) obj;
                    String deepLink = message.getPrivateChallengeCreated().getDeepLink();
                    // Kind 7 carries the deep link of a private-challenge-created message inside a
                    // Removed command.
                    return new ChallengeCommand.Removed(deepLink);
                }
                case 10: {
                    Triple triple = (Triple) obj;
                    String first = (String) triple.y;
                    ChallengeListChange second = (ChallengeListChange) triple.z;
                    // Kind 10 keeps the triple's y and z and drops its third element.
                    return new Pair<>(first, second);
                }
                case 11: {
                    ChallengeCommand command = (ChallengeCommand) obj;
                    if (!(command instanceof ChallengeCommand.Created)) {
                        // Any command other than Created ends the stream with a generic pairing
                        // error.
                        throw new PairingException(PairingErrorCause.GENERIC, null, 2);
                    }
                    ChallengeCommand.Created created = (ChallengeCommand.Created) command;
                    // The session, game and player ids are copied from the Created command.
                    return new SessionState.ChallengeAccepted(created.sessionId, created.gameId, created.playerId, null, 8);
                }
                case 12: {
                    kj.s response = (kj.s) obj;
                    Object body = response.b;
                    // A response without a body fails with a NullPointerException instead of
                    // returning null.
                    Objects.requireNonNull(body);
                    return (CommentsResponse) body;
                }
                default: {
                    Throwable error = (Throwable) obj;
                    // Every other kind treats its input as the cause of a timed-out database open
                    // and always throws; it never returns a value.
                    throw new SynchronizationException("Timed out while trying to open db.", error);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 delegates to PlayViewModel.combineFlags.
                return PlayViewModel.combineFlags((Boolean) obj, (Boolean) obj2);
            case 2: {
                Pair pair = (Pair) obj;
                PieceColor playingAs = (PieceColor) obj2;
                // The pair's y is a move index and its z is the game analysis.
                Integer index = (Integer) pair.y;
                GameAnalysis analysis = (GameAnalysis) pair.z;
                // Offers the engine's best line from the previous position when the move at the index was weak.
                Optional<MoveMistake> hint;
                // At index 0 or below there is no previous position, so the result is empty.
                if (index.intValue() < 1) {
                    hint = new Optional<>(null);
                } else {
                    AnalyzedMove current = CollectionsHelper.Y0(analysis.moves, index);
                    AnalyzedMove previous = CollectionsHelper.Y0(analysis.moves, index.intValue() - 1);
                    // If either position lookup returned null, no hint is produced.
                    if (current != null && previous != null) {
                        MoveInfo move = current.move;
                        Piece piece = current.piece;
                        if (move != null && piece != null) {
                            MoveClassification classification = current.classification;
                            // Only inaccuracies, mistakes and blunders get a hint; a move with any
                            // other classification yields an empty Optional.
                            if (classification != MoveClassification.INACCURACY && classification != MoveClassification.MISTAKE
                                    && classification != MoveClassification.BLUNDER) {
                                hint = new Optional<>(null);
                            } else {
                                // The engine line comes from the position before the weak move,
                                // for the colour being played.
                                EngineLine line = previous.bestLine(playingAs);
                                if (line == null) {
                                    hint = new Optional<>(null);
                                } else {
                                    MoveInfo bestMove = CollectionsHelper.X0(line.moves);
                                    // The hint combines the played move and piece, its
                                    // classification and the engine move; a null engine move gives
                                    // an empty Optional.
                                    hint = bestMove == null ? new Optional<>(null) : new Optional<>(new MoveMistake(move, piece, current.classification, bestMove));
                                }
                            }
                        } else {
                            hint = new Optional<>(null);
                        }
                    } else {
                        hint = new Optional<>(null);
                    }
                }
                // Every path returns an Optional, never null; each rejected case gives one holding
                // null.
                return hint;
            }
            default: {
                String text = (String) obj;
                ld.g_2 data = (ld.g_2) obj2;
                // The default kinds combine a String and an ld.g_2 into an fd.d_2.
                return new fd.d_2(text, data);
            }
        }
    }

    @Override
    public void e(Object obj) {
        // The Installation ID is appended to a fixed message and passed to a0.c_2.D, whatever the
        // kind.
        a0.c_2.D("Starting InAppMessaging runtime with Installation ID " + (String) obj);
    }

    @Override
    public void f(boolean enabled) {
        switch (this.kind) {
            case 13: {
                // Kind 13 only sets q6.m_2.m to true; a false argument leaves it unchanged.
                if (enabled) {
                    q6.m_2.m = true;
                }
                return;
            }
            default:
                // Other kinds act only when enabled is true; disabling has no effect here.
                if (enabled) {
                    u6.a_2 filter = u6.a_2.a;
                    // Skipped when app.crash.CrashReporter.b reports the class. A throw inside is handed to
                    // app.crash.CrashReporter.a and not propagated.
                    if (!app.crash.CrashReporter.b(u6.a_2.class)) {
                        try {
                            // The static flag is set before filter.a() runs.
                            u6.a_2.b = true;
                            filter.a();
                        } catch (Throwable error) {
                            app.crash.CrashReporter.a(error, u6.a_2.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 4: {
                Pair pair = (Pair) obj;
                // Kinds 4 and 6 keep pairs whose y is true; a null y fails with a
                // NullPointerException when it is unboxed.
                return (Boolean) pair.y;
            }
            case 6: {
                Pair pair = (Pair) obj;
                return (Boolean) pair.y;
            }
            case 8: {
                Pair pair = (Pair) obj;
                // Kind 8 keeps only pairs whose second element is a ChallengeListChange.Remove.
                return pair.z instanceof ChallengeListChange.Remove;
            }
            case 9: {
                Pair pair = (Pair) obj;
                Messages.Message message = (Messages.Message) pair.y;
                // Kind 9 keeps paired messages whose pool has variants type 0. Because &&
                // short-circuits, getPaired is never read on other message types.
                return message.getType() == Messages.MessageType.TYPE_PAIRED
                        && message.getPaired().getChallenge().getPool().getVariantsType() == 0;
            }
            default: {
                fd.i0_2 message = (fd.i0_2) obj;
                // The default kinds require both strings to be non-empty, and TextUtils.isEmpty
                // also treats null as empty.
                return !TextUtils.isEmpty(message.a()) && !TextUtils.isEmpty(message.b().a());
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original throwable propagates
        // unwrapped. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
