/*
 * Bundles several unrelated callbacks behind one object, where kind and receiver fix the
 * behaviour. As an RxJava Function, kind 1 turns an analysis output into an AnalysisResult: it
 * stores the output on its entry in the session, measures progress over entries that are not
 * excluded, then walks the session's moves in order, picking each move's best line and classifying
 * it against the previous move's best line. Kind 2 maps an error to a fallback Observable, and any
 * other kind calls the account's token verifier. displayMessage forwards to HomeViewModel, and f
 * calls into an a8.g_2 receiver.
 */
package app.home.listeners;

import com.torsaren.application.play.home.HomeViewModel;
import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.model.TokenVerificationStrategy;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import collectionutils.CollectionsHelper;
import kotlin.collections.EmptyList;

import app.account.AccountRepository;
import app.analysis.AnalysisEntry;
import app.analysis.AnalysisLine;
import app.analysis.AnalysisOutput;
import app.analysis.AnalysisProgress;
import app.analysis.AnalysisResult;
import app.analysis.AnalysisSession;
import app.analysis.AnalyzedMove;
import app.analysis.Evaluation;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;

/**
 * Several callbacks in one class; {@link #kind} selects the one that {@link #apply} runs.
 */
public final class HomeInAppDisplayHandler implements FirebaseInAppMessagingDisplay, io.reactivex.functions.Function, c8.a_2.a_3 {

    /**
     * Chooses the branch of apply; only 1 and 2 have their own branches, and every other value
     * takes the token-verification branch.
     */
    public final int kind;
    /**
     * Cast on each use: apply casts it by kind, displayMessage always to HomeViewModel and f
     * always to a8.g_2, so one instance can serve only one role.
     */
    public final Object receiver;

    /**
     * The receiver must fit kind: AnalysisSession for 1, io.reactivex.Observable for 2, AccountRepository
     * otherwise; a mismatch fails with ClassCastException in apply.
     */
    public HomeInAppDisplayHandler(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
                {
                    // Stores a new analysis output, then rebuilds the progress and the classified moves.
                    AnalysisSession session = (AnalysisSession) this.receiver;
                    AnalysisOutput output = (AnalysisOutput) o;
                    checks.Preconditions.h(session, "this$0");
                    checks.Preconditions.h(output, "it");
                    // The entry is found by the output's positionId and updated in place, so both
                    // counts below already include this output.
                    Object analyzedEntry = session.entries.get(output.positionId);
                    checks.Preconditions.f(analyzedEntry);
                    ((AnalysisEntry) analyzedEntry).output = output;
                    Map entries = session.entries;
                    // total counts the entries not marked excluded and is the denominator of
                    // progress.
                    LinkedHashMap includedEntries = new LinkedHashMap<>();
                    Iterator iterator = entries.entrySet().iterator();
                    int one;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        one = 1;
                        if (!hasNext) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!((AnalysisEntry) entry.getValue()).excluded) {
                            includedEntries.put(entry.getKey(), entry.getValue());
                        }
                    }
                    int total = includedEntries.size();
                    Map entries1 = session.entries;
                    // done counts non-excluded entries that already hold an output, so it never
                    // exceeds total.
                    LinkedHashMap analyzedEntries = new LinkedHashMap<>();
                    Iterator iterator1 = entries1.entrySet().iterator();
                    while (true) {
                        boolean hasNext = iterator1.hasNext();
                        int analyzed = 0;
                        if (!hasNext) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator1.next();
                        AnalysisEntry value = (AnalysisEntry) entry.getValue();
                        if (!value.excluded && value.output != null) {
                            analyzed = 1;
                        }
                        if (analyzed != 0) {
                            analyzedEntries.put(entry.getKey(), entry.getValue());
                        }
                    }
                    int done = analyzedEntries.size();
                    float progress;
                    // Guards the division, so with no included entries progress is 0 rather than
                    // NaN. Example: 8 included entries, 6 of them with output, give 6 / 8 = 0.75.
                    if (total == 0) {
                        progress = 0.0F;
                    } else {
                        progress = (float) done / total;
                    }
                    ArrayList<AnalyzedMove> list = new ArrayList<>();
                    AnalyzedMove previous = null;
                    // Moves are visited in moveKeys order, and each key must exist in entries, or
                    // the whole result fails with IllegalArgumentException.
                    for (String key : session.moveKeys) {
                        AnalysisEntry moveEntry = session.entries.get(key);
                        if (moveEntry == null) {
                            throw new IllegalArgumentException();
                        }
                        // Best line: lowest evaluation for black, highest for white.
                        AnalysisLine bestLine;
                        // Any colour other than BLACK takes the maximising branch. Comparisons are
                        // strict, so on equal evaluations the earliest line is kept. A missing
                        // output, null lines or an empty list give no best line.
                        if (moveEntry.color == PieceColor.BLACK) {
                            AnalysisOutput blackOutput = moveEntry.output;
                            if (blackOutput != null) {
                                Iterable lines = blackOutput.lines;
                                if (lines != null) {
                                    Iterator lineIterator = lines.iterator();
                                    Object best;
                                    if (!lineIterator.hasNext()) {
                                        best = null;
                                    } else {
                                        best = lineIterator.next();
                                        if (lineIterator.hasNext()) {
                                            Evaluation bestEvaluation = ((AnalysisLine) best).evaluation;
                                            do {
                                                Object candidate = lineIterator.next();
                                                Evaluation candidateEvaluation = ((AnalysisLine) candidate).evaluation;
                                                if (bestEvaluation.compareTo(candidateEvaluation) > 0) {
                                                    best = candidate;
                                                    bestEvaluation = candidateEvaluation;
                                                }
                                            } while (lineIterator.hasNext());
                                        }
                                    }
                                    bestLine = (AnalysisLine) best;
                                } else {
                                    bestLine = null;
                                }
                            } else {
                                bestLine = null;
                            }
                        } else {
                            AnalysisOutput whiteOutput = moveEntry.output;
                            if (whiteOutput != null) {
                                Iterable lines = whiteOutput.lines;
                                if (lines != null) {
                                    Iterator lineIterator = lines.iterator();
                                    Object best;
                                    if (!lineIterator.hasNext()) {
                                        best = null;
                                    } else {
                                        best = lineIterator.next();
                                        if (lineIterator.hasNext()) {
                                            Evaluation bestEvaluation = ((AnalysisLine) best).evaluation;
                                            do {
                                                Object candidate = lineIterator.next();
                                                Evaluation candidateEvaluation = ((AnalysisLine) candidate).evaluation;
                                                if (bestEvaluation.compareTo(candidateEvaluation) < 0) {
                                                    best = candidate;
                                                    bestEvaluation = candidateEvaluation;
                                                }
                                            } while (lineIterator.hasNext());
                                        }
                                    }
                                    bestLine = (AnalysisLine) best;
                                } else {
                                    bestLine = null;
                                }
                            } else {
                                bestLine = null;
                            }
                        }
                        Evaluation evaluation;
                        if (bestLine != null) {
                            evaluation = bestLine.evaluation;
                        } else {
                            evaluation = null;
                        }
                        AnalysisLine previousBestLine;
                        // previous is the move built in the prior iteration, so the first move has
                        // no reference line and stays UNCLASSIFIED.
                        if (previous != null) {
                            previousBestLine = previous.bestLineFor(session.playerColor);
                        } else {
                            previousBestLine = null;
                        }
                        MoveClassification classification = MoveClassification.UNCLASSIFIED;
                        Evaluation previousEvaluation;
                        if (previousBestLine != null) {
                            previousEvaluation = previousBestLine.evaluation;
                        } else {
                            previousEvaluation = null;
                        }
                        // A move is classified only when its colour differs from playerColor, both
                        // evaluations exist, and either one score is within 12 in absolute value
                        // or the two scores differ in sign. Example: scores 15 then 14 are
                        // skipped, while 3 then -1 qualify.
                        if (moveEntry.color != session.playerColor && evaluation != null && previousEvaluation != null
                                && (Math.abs(evaluation.score()) <= 12.0F
                                || Math.abs(previousEvaluation.score()) <= 12.0F
                                || (Math.signum(previousEvaluation.score()) == Math.signum(evaluation.score()) ? 1 : 0) == 0)) {
                            // expectedMove comes from the previous best line's moves; when it is
                            // non-null and checks.Preconditions.a holds for it and the played
                            // move, the move stays UNCLASSIFIED.
                            MoveInfo expectedMove = CollectionsHelper.X0(previousBestLine.moves);
                            if (expectedMove == null || !checks.Preconditions.a(moveEntry.move, expectedMove)) {
                                float first;
                                float second;
                                // loss is oriented so that a drop for playerColor is positive:
                                // previous minus current for WHITE, current minus previous
                                // otherwise. Example for WHITE: 1.5 then -1.0 gives a loss of 2.5,
                                // a BLUNDER.
                                if (session.playerColor == PieceColor.WHITE) {
                                    first = previousEvaluation.score();
                                    second = evaluation.score();
                                } else {
                                    first = evaluation.score();
                                    second = previousEvaluation.score();
                                }
                                float loss = first - second;
                                // Bounds are strict, so a loss of exactly 2.0 is a MISTAKE,
                                // exactly 1.0 is an INACCURACY, and 0.5 or less stays
                                // UNCLASSIFIED.
                                if (loss > 2.0F) {
                                    classification = MoveClassification.BLUNDER;
                                } else if (loss > 1.0F) {
                                    classification = MoveClassification.MISTAKE;
                                } else if (loss > 0.5F) {
                                    classification = MoveClassification.INACCURACY;
                                }
                            }
                        }
                        MoveInfo move = moveEntry.move;
                        Piece piece = moveEntry.piece;
                        AnalysisOutput entryOutput = moveEntry.output;
                        List lines;
                        // A move without an output is still listed, with an empty line list, an
                        // empty summary and depth 0.
                        if (entryOutput == null || (lines = entryOutput.lines) == null) {
                            lines = EmptyList.y;
                        }
                        String summary;
                        if (entryOutput == null || (summary = entryOutput.summary) == null) {
                            summary = "";
                        }
                        int depth = entryOutput != null ? entryOutput.depth : 0;
                        // Assigned before adding, so the next move is compared against this one.
                        previous = new AnalyzedMove(move, piece, classification, evaluation, lines, summary, depth);
                        list.add(previous);
                    }
                    // The result is Completed only when progress is exactly 1.0F, which happens
                    // when done equals a nonzero total; with no included entries it is
                    // InProgress(0.0).
                    AnalysisProgress state = (progress != 1.0F ? 0 : one) != 0
                            ? AnalysisProgress.Completed.INSTANCE
                            : new AnalysisProgress.InProgress(progress);
                    return new AnalysisResult(state, list);
                }
            case 2:
                {
                    // Falls back to the given source on timeouts, other errors are passed on.
                    io.reactivex.Observable fallback = (io.reactivex.Observable) this.receiver;
                    Throwable error = (Throwable) o;
                    checks.Preconditions.h(error, "t");
                    // The instanceof test also sends subclasses of TimeoutException to the
                    // fallback.
                    if (!(error instanceof TimeoutException)) {
                        // The supplier returns the same Throwable, so subscribers to the
                        // ObservableError see the original error.
                        Callable errorSupplier = Functions.justCallable(error);
                        fallback = new io.reactivex.internal.operators.observable.ObservableError<>(errorSupplier);
                    }
                    return fallback;
                }
            default:
                {
                    AccountRepository repository = (AccountRepository) this.receiver;
                    Boolean value = (Boolean) o;
                    checks.Preconditions.h(repository, "this$0");
                    checks.Preconditions.h(value, "it");
                    // The Boolean only passes the checks above; every value leads to the same
                    // verify call with KEEP_IF_ASSUMED_VALID, and that call's result is returned.
                    return repository.tokenVerifier.verify(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID);
                }
        }
    }

    /**
     * Works only when the receiver is an a8.g_2, since any other receiver fails the cast, and it
     * always returns null.
     */
    @Override
    public Object f() {
        ((a8.g_2) receiver).i.b();
        return null;
    }

    /**
     * Casts the receiver to HomeViewModel whatever the kind, and hands the message and its
     * callbacks to the static handleInAppMessage.
     */
    @Override
    public void displayMessage(com.google.firebase.inappmessaging.model.InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbackListener) {
        HomeViewModel.handleInAppMessage((HomeViewModel) receiver, inAppMessage, callbackListener);
    }
}
