/*
 * Consumer used as the `doOnNext` step in `EvaluationRepository.fetchEvaluation`. It writes each
 * emitted EvaluationsInfo into the repository's cache under the FEN hash given at construction. A
 * later emission replaces the earlier entry, so the cache holds the latest result for that key.
 */
package app.analysis;

import java.util.Map;

public final class EvaluationCacheWriter implements io.reactivex.functions.Consumer {
    @Override
    public final void accept(Object o) {
        EvaluationRepository repository = this.repository;
        int key = this.key;
        EvaluationsInfo evaluationsInfo = (EvaluationsInfo) o;
        checks.Preconditions.h(repository, "this$0");
        Integer integer = key;
        Map cache = repository.cache;
        checks.Preconditions.g(evaluationsInfo, "it");
        cache.put(integer, evaluationsInfo);
    }

    public final EvaluationRepository repository;
    public final int key;

    public EvaluationCacheWriter(EvaluationRepository repository, int key) {
        this.repository = repository;
        this.key = key;
    }

}
