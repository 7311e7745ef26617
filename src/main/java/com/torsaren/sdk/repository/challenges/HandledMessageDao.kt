/*
 * Records handled challenge and session ids per user, tells callers whether an id was newly
 * recorded, and prunes records older than 30 days. Each id gets a type prefix before it is
 * inserted and loses it when returned.
 */
package com.torsaren.sdk.repository.challenges

import app.challenges3.HandledMessageEntity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class HandledMessageDao {
    protected abstract fun insertIgnoring(entity: HandledMessageEntity): Long

    protected abstract fun deleteOlderThan(timestamp: Long)

    /**
     * Keeps only the entities whose insert did not return -1, which the code treats as an already
     * stored message; each entity is inserted as a side effect of the filtering.
     */
    open fun filterInserted(
        handledMessages: List<HandledMessageEntity>
    ): List<HandledMessageEntity> =
        handledMessages.filter { insertIgnoring(it) != -1L }

    private suspend fun insertAllInternal(
        messageIdPrefix: String,
        serverMessageIds: List<String>,
        userId: String
    ): List<String> = withContext(Dispatchers.IO) {
        // A challenge id "42" is stored as "c_42" and a session id "42" as "s_42", so the two
        // kinds don't clash; the prefix is stripped from the kept ids before returning.
        serverMessageIds
            .map { HandledMessageEntity("$messageIdPrefix$it", userId, System.currentTimeMillis()) }
            .let { filterInserted(it) }
            .map { it.messageId.substringAfter(messageIdPrefix) }
    }

    /**
     * Returns whether the challenge was newly recorded as handled.
     */
    suspend fun insertChallenge(
        messageId: String,
        userId: String
    ): Boolean = insertAllInternal("c_", listOf(messageId), userId).isNotEmpty()

    suspend fun insertSession(
        sessionId: String,
        userId: String
    ): Boolean = insertAllInternal("s_", listOf(sessionId), userId).isNotEmpty()

    suspend fun deleteOld(): Unit = withContext(Dispatchers.IO) {
        // The cutoff is the current time minus 30 days in milliseconds, and deleteOlderThan
        // removes rows with earlier timestamps.
        val deleteUntil = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        deleteOlderThan(deleteUntil)
    }
}
