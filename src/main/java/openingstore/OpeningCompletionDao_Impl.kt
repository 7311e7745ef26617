/*
 * Reads and writes OpeningCompletionInfo rows with hand-written SQL. query maps each cursor row to
 * an OpeningCompletion, and findByKey takes the first match on fen. getOpenings reruns the full
 * query as a Flow whenever Room reports that the table changed, and insert writes one row inside a
 * transaction.
 */
package openingstore

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torsaren.sdk.model.OpeningsTrainerDifficulty
import com.torsaren.sdk.repository.openings.OpeningCompletionDao
import openingdata.OpeningCompletion

/** The OpeningCompletionInfo table (fen, difficulty) behind OpeningCompletionDao. */
class OpeningCompletionDao_Impl(private val database: RoomDatabase) : OpeningCompletionDao() {
    override fun getOpenings() =
        CoroutinesRoom.createFlow(database, false, arrayOf("OpeningCompletionInfo")) { query("SELECT fen, difficulty FROM OpeningCompletionInfo") }

    /**
     * An unknown fen gives null rather than an error.
     */
    override fun findByKey(id: String) = query("SELECT fen, difficulty FROM OpeningCompletionInfo WHERE fen = ?", id).firstOrNull()

    override fun insert(opening: OpeningCompletion) = database.runInTransaction {
        // With OR REPLACE, a row that clashes on a unique column replaces the old row instead of
        // failing; the difficulty is stored as the enum constant's name.
        database.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO OpeningCompletionInfo (fen, difficulty) VALUES (?, ?)",
            arrayOf(opening.fen, opening.difficulty.name))
    }

    /**
     * generateSequence stops at the first null, which comes once moveToNext returns false; use
     * closes the cursor even when valueOf throws on an unknown difficulty name.
     */
    private fun query(sql: String, vararg args: String) = database.query(SimpleSQLiteQuery(sql, args)).use { c ->
        generateSequence { if (c.moveToNext()) OpeningCompletion(c.getString(0), OpeningsTrainerDifficulty.valueOf(c.getString(1))) else null }.toList()
    }
}
