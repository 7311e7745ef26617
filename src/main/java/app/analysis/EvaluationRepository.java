/*
 * Serves evaluations per FEN with an in-memory cache keyed by the FEN's hash code. A cached result
 * of depth 18 or more is returned at once. Otherwise engine updates from FenAnalysis are throttled
 * and filtered against the cached depth. Each update is fetched through EvaluationFetcher,
 * unwrapped by CallbackMapper, delivered on the main thread and written back to the cache, after
 * first emitting the cached value or DEFAULT.
 */
package app.analysis;

import app.play.callbacks.CallbackMapper;


import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class EvaluationRepository implements EvaluationSource {
    public final HashMap<Integer, EvaluationsInfo> cache = new HashMap<>();
    public final AnalysisMapper mapper = new AnalysisMapper();

    @Override
    public io.reactivex.Observable<EvaluationsInfo> fetchEvaluation(final String fen) {
        // The key is `String.hashCode`, so distinct FENs with equal hash codes share one cache
        // entry.
        final int key = fen.hashCode();
        EvaluationsInfo evaluationsInfo = this.cache.get(key);
        // A cached result of sufficient depth is returned directly.
        if (evaluationsInfo != null && evaluationsInfo.depth >= 18) {
            return new io.reactivex.internal.operators.observable.ObservableJust<>(evaluationsInfo);
        }

        final FenAnalysis evaluationTask = new FenAnalysis(fen, key, this);
        // `throttleLatest` with emitLast true passes at most one update per 500 ms and keeps the
        // latest. Its final update is still emitted when the source completes.
        io.reactivex.Observable opt = new ObservableCreate<>(evaluationTask).throttleLatest(500L, TimeUnit.MILLISECONDS, true);

        final EvaluationsInfo cached = evaluationsInfo;
        // Drops updates shallower than the cached result. For example, with a cached depth of 14,
        // a depth-12 update is dropped and a depth-14 update passes.
        final io.reactivex.functions.Predicate<kotlin.Pair<?, Integer>> playCallbackAdapter = pair -> cached == null || pair.getSecond() >= cached.depth;
        // `switchMapSingle` abandons a fetch still running when a newer update arrives, so only
        // the most recent update's result is emitted.
        io.reactivex.Observable multiplexed = new io.reactivex.internal.operators.observable.ObservableFilter<>(opt, playCallbackAdapter).switchMapSingle(new EvaluationFetcher(this, fen, key));

        final CallbackMapper resultFilter = CallbackMapper.INSTANCE;
        final io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(multiplexed, resultFilter);

        final CallbackMapper resultMapper = CallbackMapper.INSTANCE;
        // Results are delivered on the Android main thread, so the cache write below and all
        // subscribers run there.
        io.reactivex.Observable transformed = new io.reactivex.internal.operators.observable.ObservableMap<>(filtered, resultMapper).observeOn(AndroidSchedulers.mainThread());

        final EvaluationCacheWriter evaluationCacheWriter = new EvaluationCacheWriter(this, key);
        io.reactivex.Observable withCache = transformed.doOnNext(evaluationCacheWriter);

        if (evaluationsInfo == null) {
            EvaluationsInfo currentInfo = EvaluationsInfo.NULL;
            evaluationsInfo = EvaluationsInfo.DEFAULT;
        }

        // Subscribers first receive the cached shallow result, or DEFAULT when nothing is cached,
        // before any fresh evaluation.
        return withCache.startWith(evaluationsInfo);
    }
}
