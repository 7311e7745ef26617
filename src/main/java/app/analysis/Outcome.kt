/*
 * Holds either a finished analysis of simple evaluations or its error.
 */
package app.analysis

sealed class Outcome {
    data class Success(val value: Analysis<SimpleEvaluation>) : Outcome()
    data class Error(val value: AnalysisError) : Outcome()
}
