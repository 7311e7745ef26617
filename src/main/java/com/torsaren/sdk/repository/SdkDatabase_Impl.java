/*
 * Room database implementation for five tables: Challenge, Game, HandledMessage,
 * OpeningCompletionInfo and SignedInUser. Challenge, Game and HandledMessage each reference
 * SignedInUser through a cascading foreign key. createOpenHelper gives Room a delegate at schema
 * version 6 that creates or drops the tables. When the database opens, the delegate turns on
 * foreign keys and starts invalidation tracking, and it checks the live schema against the
 * expected layout. Each DAO getter builds its instance lazily under a double-checked lock on this
 * object, so all callers share one instance per DAO.
 */
package com.torsaren.sdk.repository;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.challenges3.ChallengeDao;
import app.challenges3.RoomHandledMessageDao;

import com.torsaren.sdk.repository.challenges.HandledMessageDao;
import com.torsaren.sdk.repository.game.GameDao;
import com.torsaren.sdk.repository.openings.OpeningCompletionDao;
import com.torsaren.sdk.repository.user.SignedInUserDao;

import app.gamecache.RoomGameDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import openingstore.OpeningCompletionDao_Impl;

import app.data.user.SignedInUserDaoImpl;

public final class SdkDatabase_Impl extends SdkDatabase {
    /**
     * Each DAO field is volatile so that its getter's unlocked first read sees a fully built
     * instance, even when another thread wrote it.
     */
    public volatile ChallengeDao _challengeDao;
    public volatile OpeningCompletionDao _openingCompletionDao;
    public volatile GameDao _gameDao;
    public volatile HandledMessageDao _handledMessageDao;
    public volatile SignedInUserDao _signedInUserDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so change notifications
        // come from the five named tables alone.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Challenge", "Game", "HandledMessage", "OpeningCompletionInfo", "SignedInUser");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 6 is the schema version, and the two strings after the delegate are the identity hashes
        // Room checks against room_master_table to detect a schema change.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // ON DELETE CASCADE removes a user's Challenge rows when the SignedInUser row is
                // deleted, but SQLite enforces this only while foreign_keys is on, which onOpen
                // sets.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Challenge` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `protoPayload` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `visited` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `SignedInUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The validation below expects this index under this exact name, so renaming it
                // here alone makes validation fail.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Challenge_userId` ON `Challenge` (`userId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Game` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `protoPayload` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `whiteCountry` TEXT NOT NULL, `blackCountry` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `SignedInUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Game_userId` ON `Game` (`userId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HandledMessage` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `SignedInUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_HandledMessage_userId` ON `HandledMessage` (`userId`)");
                // fen alone is the primary key, so two rows for one position conflict, and with no
                // userId this table is left untouched when a user is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OpeningCompletionInfo` (`fen` TEXT NOT NULL, `difficulty` TEXT NOT NULL, PRIMARY KEY(`fen`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SignedInUser` (`id` TEXT NOT NULL, `fullUserJson` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `refreshTokenExpirationTimestampMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The identity hash is kept in a single row with id 42, and INSERT OR REPLACE
                // keeps it to one row; the hash matches the one passed to RoomOpenHelper, so the
                // two must change together.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '318cde92b132c93472949dfaccca4da2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // SignedInUser is dropped last, after every table whose rows reference it.
                db.execSQL("DROP TABLE IF EXISTS `Challenge`");
                db.execSQL("DROP TABLE IF EXISTS `Game`");
                db.execSQL("DROP TABLE IF EXISTS `HandledMessage`");
                db.execSQL("DROP TABLE IF EXISTS `OpeningCompletionInfo`");
                db.execSQL("DROP TABLE IF EXISTS `SignedInUser`");
                List<? extends RoomDatabase.Callback> callbacks = SdkDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks are only checked for null here.
                        Objects.requireNonNull(SdkDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = SdkDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks are only checked for null here.
                        Objects.requireNonNull(SdkDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open handle is stored first so the invalidation tracker set up below and
                // later queries use this connection.
                SdkDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Tracking is set up before any callback's onOpen runs, so changes made by
                // callbacks already trigger notifications.
                SdkDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = SdkDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Unlike onCreate and dropAllTables, this loop really calls each
                        // registered callback, in list order.
                        SdkDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears any full-text-search sync triggers before a migration changes the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table's expected layout is built here from columns, foreign keys and
                // indices, then compared with TableInfo.read on the live database. The first
                // mismatch returns a failure, so later tables are not checked. In each Column,
                // true means NOT NULL, and the next number is the column's position in the primary
                // key (1 for id, 0 for the rest). The null means no default value.
                HashMap<String, TableInfo.Column> challengeColumns = new HashMap<>(6);
                challengeColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                challengeColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                challengeColumns.put("protoPayload", new TableInfo.Column("protoPayload", "TEXT", true, 0, null, 1));
                challengeColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                challengeColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                challengeColumns.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> challengeForeignKeys = new HashSet<>(1);
                // The arguments are the referenced table, ON DELETE, ON UPDATE, then local and
                // referenced columns, so this matches the CASCADE delete and NO ACTION update in
                // the CREATE statement.
                challengeForeignKeys.add(new TableInfo.ForeignKey("SignedInUser", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"userId"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet<TableInfo.Index> challengeIndices = new HashSet<>(1);
                // false marks the index as non-unique, and ASC is the sort order for its single
                // column.
                challengeIndices.add(new TableInfo.Index("index_Challenge_userId", false, Arrays.asList(new String[]{"userId"}),
                        Arrays.asList(new String[]{"ASC"})));
                TableInfo challengeInfo = new TableInfo("Challenge", challengeColumns, challengeForeignKeys, challengeIndices);
                TableInfo challengeExisting = TableInfo.read(db, "Challenge");
                // Any difference from the live table, such as an extra column, a missing index or
                // a changed foreign key action, makes validation fail here.
                if (!challengeInfo.equals(challengeExisting)) {
                    // The failure carries the expected layout followed by the found layout, so the
                    // mismatch can be read side by side.
                    return new RoomOpenHelper.ValidationResult(false,
                            "Challenge(com.torsaren.sdk.repository.challenges.ChallengeEntity).\n Expected:\n" + challengeInfo
                            + "\n Found:\n" + challengeExisting);
                }
                // The same checks as for Challenge, with seven columns and the Game index name.
                HashMap<String, TableInfo.Column> gameColumns = new HashMap<>(7);
                gameColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                gameColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                gameColumns.put("protoPayload", new TableInfo.Column("protoPayload", "TEXT", true, 0, null, 1));
                gameColumns.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                gameColumns.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
                gameColumns.put("whiteCountry", new TableInfo.Column("whiteCountry", "TEXT", true, 0, null, 1));
                gameColumns.put("blackCountry", new TableInfo.Column("blackCountry", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> gameForeignKeys = new HashSet<>(1);
                gameForeignKeys.add(new TableInfo.ForeignKey("SignedInUser", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"userId"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet<TableInfo.Index> gameIndices = new HashSet<>(1);
                gameIndices.add(new TableInfo.Index("index_Game_userId", false, Arrays.asList(new String[]{"userId"}),
                        Arrays.asList(new String[]{"ASC"})));
                TableInfo gameInfo = new TableInfo("Game", gameColumns, gameForeignKeys, gameIndices);
                TableInfo gameExisting = TableInfo.read(db, "Game");
                if (!gameInfo.equals(gameExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Game(com.torsaren.sdk.repository.game.GameEntity).\n Expected:\n" + gameInfo + "\n Found:\n"
                            + gameExisting);
                }
                // Three columns with the same SignedInUser foreign key and an index on userId,
                // matching the CREATE statement.
                HashMap<String, TableInfo.Column> handledMessageColumns = new HashMap<>(3);
                handledMessageColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                handledMessageColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                handledMessageColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> handledMessageForeignKeys = new HashSet<>(1);
                handledMessageForeignKeys.add(new TableInfo.ForeignKey("SignedInUser", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"userId"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet<TableInfo.Index> handledMessageIndices = new HashSet<>(1);
                handledMessageIndices.add(new TableInfo.Index("index_HandledMessage_userId", false, Arrays.asList(new String[]{"userId"}),
                        Arrays.asList(new String[]{"ASC"})));
                TableInfo handledMessageInfo = new TableInfo("HandledMessage", handledMessageColumns, handledMessageForeignKeys, handledMessageIndices);
                TableInfo handledMessageExisting = TableInfo.read(db, "HandledMessage");
                if (!handledMessageInfo.equals(handledMessageExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "HandledMessage(com.torsaren.sdk.repository.challenges.HandledMessageEntity).\n Expected:\n"
                            + handledMessageInfo + "\n Found:\n" + handledMessageExisting);
                }
                HashMap<String, TableInfo.Column> openingColumns = new HashMap<>(2);
                openingColumns.put("fen", new TableInfo.Column("fen", "TEXT", true, 1, null, 1));
                openingColumns.put("difficulty", new TableInfo.Column("difficulty", "TEXT", true, 0, null, 1));
                // Empty sets match the CREATE statement, which declares no keys or indices for
                // this table, so a live table that has any of them fails validation.
                HashSet<TableInfo.ForeignKey> openingForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> openingIndices = new HashSet<>(0);
                TableInfo openingInfo = new TableInfo("OpeningCompletionInfo", openingColumns, openingForeignKeys, openingIndices);
                TableInfo openingExisting = TableInfo.read(db, "OpeningCompletionInfo");
                if (!openingInfo.equals(openingExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "OpeningCompletionInfo(com.torsaren.sdk.repository.openings.OpeningCompletionInfoEntity).\n Expected:\n"
                            + openingInfo + "\n Found:\n" + openingExisting);
                }
                HashMap<String, TableInfo.Column> signedInUserColumns = new HashMap<>(4);
                signedInUserColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                signedInUserColumns.put("fullUserJson", new TableInfo.Column("fullUserJson", "TEXT", true, 0, null, 1));
                signedInUserColumns.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
                signedInUserColumns.put("refreshTokenExpirationTimestampMs",
                        new TableInfo.Column("refreshTokenExpirationTimestampMs", "INTEGER", true, 0, null, 1));
                // SignedInUser is only referenced, never referencing, so it has no foreign keys,
                // and it has no indices beyond its primary key.
                HashSet<TableInfo.ForeignKey> signedInUserForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> signedInUserIndices = new HashSet<>(0);
                TableInfo signedInUserInfo = new TableInfo("SignedInUser", signedInUserColumns, signedInUserForeignKeys, signedInUserIndices);
                TableInfo signedInUserExisting = TableInfo.read(db, "SignedInUser");
                if (!signedInUserInfo.equals(signedInUserExisting)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "SignedInUser(com.torsaren.sdk.repository.user.SignedInUserEntity).\n Expected:\n" + signedInUserInfo
                            + "\n Found:\n" + signedInUserExisting);
                }
                // This is reached only when all five tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}
        }, "318cde92b132c93472949dfaccca4da2", "d1c01a4defd577d9c51ddfb69737a09e");
        // Room builds the SQLite helper from the configuration's context and name, with openHelper
        // as the callback that sends create, open and migration events to the delegate above.
        Context context = configuration.context;
        String name = configuration.name;
        // The helper cannot be built without a context, so a missing one fails here before any
        // database file is touched.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(openHelper)
                .build();
        // The configured factory builds the concrete helper, so the SQLite implementation in use
        // can change without editing this class.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The empty list means no automatic migrations are declared for any version step.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are needed because there are no auto-migrations.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, which means none of them needs a type converter supplied
        // to Room.
        HashMap map = new HashMap<>();
        map.put(ChallengeDao.class, Collections.emptyList());
        map.put(OpeningCompletionDao.class, Collections.emptyList());
        map.put(GameDao.class, Collections.emptyList());
        map.put(HandledMessageDao.class, Collections.emptyList());
        map.put(SignedInUserDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public ChallengeDao pendingMessageDao() {
        // This fast path skips the lock once the DAO exists, and the second check inside
        // synchronized stops two threads that both saw null from building two instances.
        if (_challengeDao != null) {
            return _challengeDao;
        }
        synchronized (this) {
            if (_challengeDao == null) {
                _challengeDao = new ChallengeDao(this);
            }
            return _challengeDao;
        }
    }

    @Override
    public OpeningCompletionDao openingCompletionDao() {
        if (_openingCompletionDao != null) {
            return _openingCompletionDao;
        }
        synchronized (this) {
            if (_openingCompletionDao == null) {
                // The same double-checked lazy setup, here backed by OpeningCompletionDao_Impl.
                _openingCompletionDao = new OpeningCompletionDao_Impl(this);
            }
            return _openingCompletionDao;
        }
    }

    @Override
    public GameDao gameDao() {
        if (_gameDao != null) {
            return _gameDao;
        }
        synchronized (this) {
            if (_gameDao == null) {
                // GameDao is backed by RoomGameDao, built once under the same lock.
                _gameDao = new RoomGameDao(this);
            }
            return _gameDao;
        }
    }

    @Override
    public HandledMessageDao handledMessageDao() {
        if (_handledMessageDao != null) {
            return _handledMessageDao;
        }
        synchronized (this) {
            if (_handledMessageDao == null) {
                // HandledMessageDao is backed by RoomHandledMessageDao, built once under the same
                // lock.
                _handledMessageDao = new RoomHandledMessageDao(this);
            }
            return _handledMessageDao;
        }
    }

    @Override
    public SignedInUserDao signedInUserDao() {
        if (_signedInUserDao != null) {
            return _signedInUserDao;
        }
        synchronized (this) {
            if (_signedInUserDao == null) {
                // SignedInUserDao is backed by SignedInUserDaoImpl, built once under the same
                // lock.
                _signedInUserDao = new SignedInUserDaoImpl(this);
            }
            return _signedInUserDao;
        }
    }
}
