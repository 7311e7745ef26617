/*
 * Adapts broadcast analysis and a two-task result check into callbacks, choosing the behaviour by
 * which interface method is called. apply() runs as an RxJava Function that turns an Analysis into
 * an evaluations request for a position, while m() runs as the ga.a_2 callback over two ga.g_2
 * tasks. Both methods reuse the same three fields with different types, so an instance only works
 * in the role matching the objects passed to its constructor. Calling the other method casts the
 * fields to the wrong types and throws ClassCastException.
 */
package app.tournament;

import app.analysis.Analysis;
import app.play.Fallbacks;
import app.play.callbacks.PlayCallbackAdapter;
import com.torsaren.sdk.broadcast.BroadcastGame;

import java.util.Objects;
import io.reactivex.schedulers.Schedulers;

public final class BroadcastAnalysisChain implements io.reactivex.functions.Function, ga.a_2 {
    public final Object owner;
    public final Object fen;
    public final Object analysisFen;

    public BroadcastAnalysisChain(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.fen = obj2;
        this.analysisFen = obj3;
    }

    /**
     * Fetches evaluations for fen and analysisFen with the analysis parameters, subscribing on the
     * io scheduler so the request runs off the caller's thread. It maps each response through
     * AnalysisMapper with mode 0. Any error becomes Fallbacks.DEFAULT, so the stream never fails
     * downstream.
     */
    @Override
    public final Object apply(Object obj) {
        BroadcastGame broadcastGame = (BroadcastGame) this.owner;
        String str = (String) this.fen;
        String str2 = (String) this.analysisFen;
        Analysis analysis = (Analysis) obj;
        checks.Preconditions.h(broadcastGame, "this$0");
        checks.Preconditions.h(str, "$fen");
        checks.Preconditions.h(str2, "$analysisFen");
        checks.Preconditions.h(analysis, "analysis");
        return broadcastGame.evaluationsSource.fetch(str, str2, analysis.params).subscribeOn(Schedulers.io()).map(new AnalysisMapper(analysis, 0)).onErrorReturn(Fallbacks.DEFAULT);
    }

    /**
     * The first task's result goes on to config.d.c only when q() holds and m() is non-null. A
     * second task whose result has an equal c field short-circuits to FALSE. Every other path also
     * yields FALSE.
     */
    @Override
    public final Object m(ga.g_2 task) {
        rd.a_2 config = (rd.a_2) this.owner;
        ga.g_2 firstTask = (ga.g_2) this.fen;
        ga.g_2 secondTask = (ga.g_2) this.analysisFen;
        Objects.requireNonNull(config);
        if (firstTask.q()) {
            if (firstTask.m() != null) {
                sd.d_2 result = (sd.d_2) firstTask.m();
                if (secondTask.q()) {
                    sd.d_2 otherResult = (sd.d_2) secondTask.m();
                    // Nothing to do when both results share the same value
                    if (otherResult != null && result.c.equals(otherResult.c)) {
                        return ga.j_2.e(Boolean.FALSE);
                    }
                }
                // Hands the result to config.d.c and chains it through i with config.b and a
                // PlayCallbackAdapter of mode 7.
                return config.d.c(result).i(config.b, new PlayCallbackAdapter(config, 7));
            }
        }
        return ga.j_2.e(Boolean.FALSE);
    }
}
