/*
 * Keeps one opening completion row per id in Room, letting a write through only when it carries a
 * higher version. Readers observe the whole table as a Flow; writers call updateIfNewIsBetter,
 * which moves to the IO dispatcher and runs the lookup and the conditional REPLACE insert inside
 * one transaction.
 */
package com.torsaren.sdk.repository.openings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import openingdata.OpeningCompletion

@Dao
abstract class OpeningCompletionDao {
    @Query("SELECT * FROM openingCompletions")
    abstract fun getOpenings(): Flow<List<OpeningCompletion>>

    @Query("SELECT * FROM openingCompletions WHERE id = :id")
    abstract fun findByKey(id: String): OpeningCompletion?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(opening: OpeningCompletion)

    @Transaction
    open fun upsertIfNewer(newOpening: OpeningCompletion) {
        val existingVersion = findByKey(newOpening.id)
        // Equal versions are skipped, so a stored version 3 and an incoming version 3 keep the
        // stored row.
        if (existingVersion == null || newOpening.version > existingVersion.version) {
            insert(newOpening)
        }
    }

    suspend fun updateIfNewIsBetter(openingCompletion: OpeningCompletion) {
        // The blocking Room calls run on Dispatchers.IO instead of the caller's thread.
        withContext(Dispatchers.IO) {
            upsertIfNewer(openingCompletion)
        }
    }
}
