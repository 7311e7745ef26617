/*
 * Exposes completed openings from the database as a flow of sets and records new completions.
 * Writes run as coroutines in the supplied scope, so markOpeningAsCompleted returns before the row
 * is stored.
 */
package com.torsaren.sdk.openings

import app.model.CompletedOpening
import com.torsaren.sdk.board.Opening
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import com.torsaren.sdk.repository.SdkDatabase
import openingdata.OpeningCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class OpeningsManager(
    private val database: SdkDatabase,
    private val scope: CoroutineScope
) {

    val completedOpenings: Flow<Set<CompletedOpening>> = database.openingCompletionDao()
        .getOpenings()
        .map {
            it.map { CompletedOpening(it.fen, it.difficulty) }.toHashSet()
        }
        .onStart { emit(HashSet()) }

    fun markOpeningAsCompleted(opening: Opening, difficulty: OpeningsTrainerDifficulty) {
        scope.launch {
            database.openingCompletionDao().updateIfNewIsBetter(OpeningCompletion(opening.fen, difficulty))
        }
    }
}
