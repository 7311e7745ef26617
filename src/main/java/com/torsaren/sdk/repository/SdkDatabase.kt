package com.torsaren.sdk.repository

import androidx.room.RoomDatabase
import app.challenges3.ChallengeStore
import com.torsaren.sdk.repository.challenges.HandledMessageDao
import com.torsaren.sdk.repository.game.GameDao
import com.torsaren.sdk.repository.openings.OpeningCompletionDao
import com.torsaren.sdk.repository.user.SignedInUserDao

/**
 * Each abstract property exposes one DAO over this database, and the concrete subclass supplies
 * them.
 */
abstract class SdkDatabase : RoomDatabase() {
    abstract val pendingMessageDao: ChallengeStore
    abstract val openingCompletionDao: OpeningCompletionDao
    abstract val gameDao: GameDao
    abstract val handledMessageDao: HandledMessageDao
    abstract val signedInUserDao: SignedInUserDao
}
