package app.feed

/** One offered move of a feed puzzle: move in coordinate notation, and whether it is the solution. */
data class PuzzleAnswer(val isCorrect: Boolean, val move: String)
