/*
 * Carries three values whose types depend on which interface method runs, so each method casts the
 * fields to the types it needs. As a mapper, it takes an Optional holding an engine analysis for a
 * position and derives an engine identifier from the analysis's engine FEN. It then builds
 * side-to-move info from the flag and passes all of this to the game's analysis buffer, returning
 * the buffer's result wrapped in an Optional. As a task continuation, it returns a completed task
 * holding the stored cache entry, and first records that task on the client when the flag is set.
 */
package app.tournament;

import app.analysis.AnalysisInfo;
import app.cache.CacheClient;
import app.cache.CacheEntry;
import io.reactivex.functions.Function;
import app.model.Optional;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;
import checks.Preconditions;

import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.protobuf.Messages;

import java.util.Map;

/**
 * Serves either as the analysis mapper or as the cache continuation, depending on what it was constructed with.
 */
public final class PositionAnalysisTask implements Function, SuccessContinuation {

    /**
     * Holds the position FEN string for apply, or the CacheClient for then.
     */
    public final Object fen;

    /**
     * In apply this picks BLACK or WHITE as the side; in then it decides whether the result is
     * cached on the client.
     */
    public final boolean isBlack;

    /**
     * Holds the BroadcastGame whose analysis buffer apply uses, or the CacheEntry that then
     * returns.
     */
    public final Object game;


    public PositionAnalysisTask(Object fen, boolean isBlack, Object game) {
        this.fen = fen;
        this.isBlack = isBlack;
        this.game = game;
    }


    @Override
    public Object apply(Object o) {


        String fen = (String) this.fen;
        boolean isBlack = this.isBlack;
        BroadcastGame game = (BroadcastGame) this.game;

        Optional it = (Optional) o;
        Preconditions.checkNotNullParameter(fen, "$fen");
        Preconditions.checkNotNullParameter(game, "this$0");
        Preconditions.checkNotNullParameter(it, "it");
        Object value =  it.value;
        // apply requires a non-empty Optional; an empty one fails here before the cast to
        // Messages.Analysis.
        Preconditions.checkNotNull(value);
        Messages.Analysis analysis = (Messages.Analysis) value;
        String engineFen = analysis.getEngineFen();
        Preconditions.checkNotNullExpressionValue(engineFen, "analysis.engineFen");
        String engineFenIdentifier = text.Strings.j1(text.Strings.i1(engineFen, "engine."), ".last");
        // A true flag gives PieceColor.BLACK and a false one PieceColor.WHITE; the flag is also
        // passed on unchanged as its own argument.
        AnalysisInfo analysisInfo = new AnalysisInfo(fen, null, null, isBlack ? PieceColor.BLACK : PieceColor.WHITE, isBlack, null, false, 64);
        value = new Optional(game.analysisBuffer.process(analysis, engineFenIdentifier, analysisInfo));
        return  value;
    }


    @Override
    public Task then(Object o) {

        CacheClient client = (CacheClient) this.fen;
        boolean isBlack = this.isBlack;
        CacheEntry source = (CacheEntry) this.game;

        Void it = (Void) o;
        Map<String, CacheClient> instances = CacheClient.instances;
        if (isBlack) {
            // The assignment is made while holding the client's monitor, so it is serialized with
            // other code that synchronizes on the same client.
            synchronized (client) {
                client.cachedTask = Tasks.forResult(source);
            }
        }

        // A completed task with the same entry is returned whether or not it was cached on the
        // client.
        return Tasks.forResult(source);
    }
}
