/*
 * Function used by `switchMapSingle` in `EvaluationRepository`. It takes a pair of engine lines
 * and depth and runs `mapper.analyze` for the stored FEN and key on the io scheduler. It wraps the
 * result with EvaluationMapper, and `onErrorReturn` turns a failure into
 * CallbackFunction.VARIANT_7's value, so one failed analysis does not end the outer stream.
 */
package app.analysis;

import app.play.callbacks.CallbackFunction;

import java.util.List;

import kotlin.Pair;
import io.reactivex.schedulers.Schedulers;

public final class EvaluationFetcher implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) {
        EvaluationRepository repository = this.repository;
        String fen = this.fen;
        int key = this.key;
        Pair pair2 = (Pair) o;
        checks.Preconditions.h(repository, "this$0");
        checks.Preconditions.h(fen, "$fen");
        checks.Preconditions.h(pair2, "<name for destructuring parameter 0>");
        List list = (List) pair2.getFirst();
        // The pair's second element is read as the depth and passed to EvaluationMapper along with
        // the key.
        int intValue = ((Number) pair2.getSecond()).intValue();
        return repository.mapper.analyze(fen, key, list)
                .subscribeOn(Schedulers.io())
                .map(new EvaluationMapper(key, intValue))
                .onErrorReturn(CallbackFunction.VARIANT_7);
    }

    public final EvaluationRepository repository;
    public final String fen;
    public final int key;

    public EvaluationFetcher(EvaluationRepository repository, String fen, int key) {
        this.repository = repository;
        this.fen = fen;
        this.key = key;
    }
}
