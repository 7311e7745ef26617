/*
 * Migration from schema version 5 to 6 that adds the OpeningCompletionInfo table, holding one
 * difficulty per fen.
 */
package com.torsaren.sdk.repository

import androidx.room.migration.Migration

object DatabaseMigration {
    val MIGRATION_5_6 = Migration(5, 6) {
        it.execSQL(
            "CREATE TABLE IF NOT EXISTS `OpeningCompletionInfo` (`fen` TEXT NOT NULL, `difficulty` TEXT NOT NULL, PRIMARY KEY(`fen`))"
        )
    }
}
