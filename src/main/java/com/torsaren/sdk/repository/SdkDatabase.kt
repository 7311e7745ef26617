/*
 * Room database that exposes the SDK's DAOs and overrides clearAllTables to delete the rows of
 * five named tables.
 */
package com.torsaren.sdk.repository

import androidx.room.RoomDatabase
import app.challenges3.ChallengeStore
import com.torsaren.sdk.repository.challenges.HandledMessageDao
import com.torsaren.sdk.repository.game.GameDao
import com.torsaren.sdk.repository.openings.OpeningCompletionDao
import com.torsaren.sdk.repository.user.SignedInUserDao

abstract class SdkDatabase : RoomDatabase() {
    abstract fun pendingMessageDao(): ChallengeStore
    abstract fun openingCompletionDao(): OpeningCompletionDao
    abstract fun gameDao(): GameDao
    abstract fun handledMessageDao(): HandledMessageDao
    abstract fun signedInUserDao(): SignedInUserDao

    /** Empties every table (SignedInUser last, after the rows that refer to it). */
    override fun clearAllTables() = runInTransaction {
        // The deletes run in one transaction, so if any DELETE fails, none of the five tables is
        // emptied; a table added later must also be listed here to be cleared.
        listOf("Challenge", "Game", "HandledMessage", "OpeningCompletionInfo", "SignedInUser")
            .forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
    }
}
