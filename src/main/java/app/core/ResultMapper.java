/*
 * One class acts as an RxJava Function, a BiMapper, a feature callback and a cursor function, and
 * kind selects the behaviour. apply maps Optionals, pairs, responses and cursors. combine joins
 * two inputs for view models. f enables a feature when its flag is true. Each method sends kinds
 * it does not list to a default branch, so an instance must be used through the method its kind
 * was meant for. HANDLER_0 to HANDLER_13 are shared instances, one per kind.
 */
package app.core;

import app.play.callbacks.MistakeInfo;

import android.database.Cursor;

import billing.PurchaseTracker;

import app.challenges.ChallengeListChange;

import checks.Preconditions;

import com.torsaren.application.play.openings.OpeningsTrainerListViewModel;
import com.torsaren.sdk.analysis.MoveClassification;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.network.rest.model.PlayersByNicknameResponse;
import com.torsaren.sdk.network.rest.model.comments.CommentResponse;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.internal.FeatureManager;

import app.crash.CrashReporter;

import database.ChallengeDatabase;

import features.EventFeature;

import app.reactive.BiMapper;
import io.reactivex.functions.Function;

import gameoptions.GameOptionsViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import app.model.Optional;
import app.model.UserInfo;

import rest.GameEntry;

import app.search.SearchOpponentViewModel;

import tags.LogTag;

public final class ResultMapper implements Function, BiMapper, FeatureManager.a_2, ChallengeDatabase.CursorFunction {

    public final int kind;
    public static final ResultMapper HANDLER_0;
    public static final ResultMapper HANDLER_1;
    public static final ResultMapper HANDLER_2;
    public static final ResultMapper HANDLER_3;
    public static final ResultMapper HANDLER_4;
    public static final ResultMapper HANDLER_5;
    public static final ResultMapper HANDLER_6;
    public static final ResultMapper HANDLER_7;
    public static final ResultMapper HANDLER_8;
    public static final ResultMapper HANDLER_9;
    public static final ResultMapper HANDLER_10;
    public static final ResultMapper HANDLER_11;
    public static final ResultMapper HANDLER_12;
    public static final ResultMapper HANDLER_13;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        int kind = this.kind;
        Object obj = null;
        boolean bool = false;
        switch (kind) {
            case 0:
                Optional it = (Optional) object;

                // Maps an Optional to whether it holds a value.
                return it.isPresent();
            case 1:
                // Maps the mistake's move.to to its classification and bestMove.from to BEST. An
                // empty Optional gives an empty map. If both keys are equal, BEST overwrites the
                // first entry.
                obj = (Optional)object;
                HashMap hashmap = new HashMap();
                obj = (MistakeInfo)((Optional) (obj)).value;
                if (obj != null) {
                    hashmap.put(((MistakeInfo) (obj)).move.to, ((MistakeInfo) (obj)).classification);
                    hashmap.put(((MistakeInfo) (obj)).bestMove.from, MoveClassification.BEST);
                }

                return hashmap;
            case 3:
                return SearchOpponentViewModel.extractPlayersOf((PlayersByNicknameResponse) object);
            case 5:
                // The pair's change must be a Remove; any other change throws ClassCastException.
                return ((ChallengeListChange.Remove)(ChallengeListChange)((Pair) (object)).getSecond()).challengeId;
            case 6:
                 // Keeps the string and replaces the message with its paired payload.
                 object = (Pair)object;
                 Messages.Message message = (Messages.Message)((Pair) (object)).getFirst();
                String str = (String)((Pair) (object)).getSecond();

                return new Pair(message.getPaired(), str);
            case 7:
                // True only when the pair's change is an Invalidate.
                return ((ChallengeListChange)((Pair) (object)).getSecond() instanceof ChallengeListChange.Invalidate);
            case 8:
                GameEntry entry = (GameEntry) (object);
                object = entry.body;
                // Unwraps the response body and fails in checkNotNull when it is null.
                Preconditions.checkNotNull(object);
                return (CommentResponse) object;
            case 9:
                return ((UserInfo) (object)).user;
            case 12:
                Cursor cursor = (Cursor) (object);
                LogTag logtag = ChallengeDatabase.TAG;
                // Reads the first column of the next row as a long, or 0 when the cursor has no
                // row left.
                return (cursor.moveToNext()) ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            default:
                // Kinds 2, 4, 10, 11, 13 and any other unlisted value land here: true when the
                // cursor has at least one row.
                Cursor countCursor = (Cursor) (object);
                LogTag logtag2 = ChallengeDatabase.TAG;
                if (countCursor.getCount() > 0)
                {
                    bool = true;
                }

                return bool;
        }
    }

    @Override
    public void f(boolean bool) {
        switch (kind) {
            default:
                // For every kind except 10, true starts the purchase tracker unless the crash
                // reporter blocks that class. Errors from starting go to the crash reporter and
                // not to the caller.
                if (bool) {
                    PurchaseTracker tracker = PurchaseTracker.INSTANCE;
                    if (CrashReporter.isBlocked(PurchaseTracker.class)) {
                        break;
                    }

                    try {
                        PurchaseTracker.enabled.set(true);
                        PurchaseTracker.start();
                    } catch (Throwable throwable) {
                        CrashReporter.handle(throwable, PurchaseTracker.class);
                    }
                }

                break;

            // Kind 10 only switches EventFeature on; false never turns it off.
            case 10:
                EventFeature feature = EventFeature.INSTANCE;
                if (bool) {
                    EventFeature.enabled = true;
                }

                break;
        }
    }

    @Override
    public Object combine(Object obj, Object obj2) {
        switch (kind) {
            default:
                // Every kind except 2 merges a query pair with an openings list. Kind 2 computes
                // the opponent Elo from user info and a game pool.
                return OpeningsTrainerListViewModel.combineQueryAndOpenings((Pair)obj, (List)obj2);
            case 2:
                return GameOptionsViewModel.computeOpponentElo((UserInfo) obj, (GamePool) obj2);
        }
    }

    /**
     * Creates one shared instance per kind from 0 to 13 when the class loads.
     */
    static
    {
        HANDLER_0 = new ResultMapper(0);
        HANDLER_1 = new ResultMapper(1);
        HANDLER_2 = new ResultMapper(2);
        HANDLER_3 = new ResultMapper(3);
        HANDLER_4 = new ResultMapper(4);
        HANDLER_5 = new ResultMapper(5);
        HANDLER_6 = new ResultMapper(6);
        HANDLER_7 = new ResultMapper(7);
        HANDLER_8 = new ResultMapper(8);
        HANDLER_9 = new ResultMapper(9);
        HANDLER_10 = new ResultMapper(10);
        HANDLER_11 = new ResultMapper(11);
        HANDLER_12 = new ResultMapper(12);
        HANDLER_13 = new ResultMapper(13);
    }
}
