/*
 * Bundles several small RxJava callbacks and a database row transform into one class, picking the
 * behavior by the int kind and casting target and the incoming value to the types that kind
 * expects. test filters broadcast socket messages for one game or one tournament. accept hands an
 * emitted value to a view model, a broadcast game, a game controller, a Single emitter or a dialog
 * controller. apply groups cursor rows into a map held as target. Each method reads kind on its
 * own, so kind 0 means a BroadcastGame target in test but a ChallengesViewModel target in accept.
 * A kind and target that do not match fail with a ClassCastException only when the callback runs.
 */
package app.challenges.adapter;

import android.database.Cursor;

import storage.ChallengeDatabase;

import com.torsaren.application.play.challenges.common.ChallengesViewModel;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.game.GameController;
import com.torsaren.sdk.protobuf.Messages;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import logging.LogTag;

import app.ui.binding.ResignationDialogController;

import io.reactivex.SingleEmitter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import checks.Preconditions;

import events.DialogEvent;

import io.reactivex.disposables.Disposable;

import processors.StateProcessor;

import app.chess.state.GameEndInfo;

/**
 * Forwards callbacks to {@code target}; {@code kind} selects which callback is run.
 */
public final class ActionDispatcher implements Consumer, Predicate, ChallengeDatabase.Transform {

    /**
     * Code that selects the callback this dispatcher forwards to.
     */
    public final int kind;
    /**
     * Receiver of the forwarded callback.
     */
    public final Object target;


    /**
     * Arguments are target first, then kind, and neither is checked here.
     */
    public ActionDispatcher(Object obj, int n) {
            this.kind = n;
            this.target = obj;
    }

    /**
     * Filters broadcast messages for the target game or tournament.
     */
    @Override
    public final boolean test(Object obj) {
        // Kind 0 treats target as a BroadcastGame; any other kind treats it as a tournament id
        // String.
        switch (this.kind) {
            case 0: {
                BroadcastGame broadcastGame = (BroadcastGame) this.target;
                Messages.Message message = (Messages.Message) obj;
                Preconditions.checkParameterIsNotNull(broadcastGame, "this$0");
                Preconditions.checkParameterIsNotNull(message, "it");
                // True only for a subscribe response whose rkey equals this game's id, so a
                // subscribe response for another game returns false.
                return message.getType() == Messages.MessageType.TYPE_BROADCAST_SUBSCRIBE_RESPONSE
                        && Preconditions.areEqual(message.getBroadcastResponse().getRkey(), broadcastGame.gameId);
            }
            default: {
                String tournamentId = (String) this.target;
                Messages.Message message = (Messages.Message) obj;
                Preconditions.checkParameterIsNotNull(tournamentId, "$tournamentId");
                Preconditions.checkParameterIsNotNull(message, "it");
                // && binds tighter than ||, so this passes a full-tournament message with a
                // matching id or an error message with a matching id, and nothing else.
                return message.getType() == Messages.MessageType.TYPE_BROADCAST_FULL_TOURNAMENT
                        && Preconditions.areEqual(message.getBroadcastTournament().getId(), tournamentId)
                        || message.getType() == Messages.MessageType.TYPE_BROADCAST_ERROR
                        && Preconditions.areEqual(message.getBroadcastError().getId(), tournamentId);
            }
        }
    }

    /**
     * Forwards the emitted value to {@code target}.
     *
     * @param value The emitted value
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: {
                ChallengesViewModel.onLoadingChanged((ChallengesViewModel) this.target, (Boolean) value);
                return;
            }

            case 1: {
                BroadcastGame broadcastGame = (BroadcastGame) this.target;
                Disposable subscription = (Disposable) value;
                Preconditions.checkParameterIsNotNull(broadcastGame, "this$0");
                // The Disposable value is not read. The game is requested before its updates are
                // subscribed, and that order is kept.
                broadcastGame.socketController.requestGame(broadcastGame.gameId);
                broadcastGame.socketController.subscribeGame(broadcastGame.gameId);
                return;
            }

            // checkInGame runs first, then finishGame, and only then does endInfoRelay get the end
            // info, so relay subscribers see the game already finished.
            case 2: {
                GameController gameController = (GameController) this.target;
                GameEndInfo gameEndInfo = (GameEndInfo) value;
                Preconditions.checkParameterIsNotNull(gameController, "this$0");
                gameController.checkInGame();
                // A null end info throws here, before finishGame runs.
                Preconditions.checkExpressionValueIsNotNull(gameEndInfo, "it");
                gameController.finishGame();
                gameController.endInfoRelay.accept(gameEndInfo);
                return;
            }

            case 3: {
                // Kind 3 ends the target Single with the received error.
                SingleEmitter emitter = (SingleEmitter) this.target;
                Throwable throwable = (Throwable) value;
                emitter.onError(throwable);
                return;
            }

            // Any kind other than 0 to 3 lands here, so an unexpected kind is cast to
            // ResignationDialogController.
            default: {
                ResignationDialogController resignationDialogController = (ResignationDialogController) this.target;
                DialogEvent dialogEvent = (DialogEvent) value;
                Preconditions.checkParameterIsNotNull(resignationDialogController, "this$0");
                ((StateProcessor) resignationDialogController.stateProcessor).onNext(dialogEvent);
                return;
            }
        }
    }

    /**
     * Groups the cursor's rows into the target map, keyed by the row id in column 0.
     */
    @Override
    public Object apply(Object object) {
        // The target map is filled in place and apply returns null, so callers read the result
        // from the map they supplied.
        Map<Long, Set<ChallengeDatabase.Entry>> entriesByRowId = (Map<Long, Set<ChallengeDatabase.Entry>>) target;
        Cursor cursor = (Cursor) object;
        LogTag logTag = ChallengeDatabase.LOG_TAG;
        // The loop stops when moveToNext returns false, so an empty cursor leaves the map
        // unchanged.
        while (cursor.moveToNext()) {
            long gameRowId = cursor.getLong(0);
            Set<ChallengeDatabase.Entry> set = entriesByRowId.get(gameRowId);
            // The first row for an id creates its set and later rows reuse it. For example, rows
            // with ids 7, 7 and 9 give key 7 with up to two entries and key 9 with one; HashSet
            // keeps only one of any entries that Entry's equals treats as equal.
            if (set == null) {
                set = new HashSet<>();
                entriesByRowId.put(gameRowId, set);
            }
            // Columns 1 and 2 are read as strings, and the third constructor argument is always
            // null.
            set.add(new ChallengeDatabase.Entry(cursor.getString(1), cursor.getString(2), null));
        }

        return null;
    }
}
