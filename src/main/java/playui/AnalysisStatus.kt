package playui

/** What the analysis panel shows: nothing yet, or one engine's single-position analysis (its name's string id). */
sealed class AnalysisStatus {
    object Idle : AnalysisStatus()
    data class SinglePosition(val engineNameRes: Int) : AnalysisStatus()
}
