package app.analysis;

/**
 * Source of evaluations for one FEN, returned as a stream rather than a single value.
 */
public interface EvaluationSource {
    te.o_2<EvaluationsInfo> fetchEvaluation(String fen);
}
