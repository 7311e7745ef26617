/*
 * Supplies a stream of evaluations for a FEN; EvaluationRepository implements it.
 */
package app.analysis;

public interface EvaluationSource {
    io.reactivex.Observable<EvaluationsInfo> fetchEvaluation(String fen);
}
