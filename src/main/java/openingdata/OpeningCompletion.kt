package openingdata

import com.torsaren.sdk.model.OpeningsTrainerDifficulty

/** One row of OpeningCompletionInfo: the opening's FEN and the hardest difficulty it was completed at. */
data class OpeningCompletion(val fen: String, val difficulty: OpeningsTrainerDifficulty) {
    val id get() = fen
    val version get() = difficulty
}
