/*
 * Room-backed storage for cached games in the Game table. One prepared INSERT OR REPLACE adapter
 * writes batches, and paged SELECTs read either ongoing games (endDate = 0) or finished ones
 * (endDate > 0). Count queries are exposed as flows, and two shared DELETE statements clear one
 * group each. Writes and the base-class invalidation methods run inside database transactions and
 * assert they are off the main thread. Pooled queries and shared statements are acquired per call
 * and handed back in finally blocks or error paths so they can be reused.
 */
package app.gamecache;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torsaren.sdk.protobuf.Messages;
import com.torsaren.sdk.repository.game.GameDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.context.InsertionAdapter;
import app.context.PooledQuery;
import app.context.SharedStatement;

import dbquery.ColumnLookup;
import dbquery.QueryRunner;

import kotlinx.coroutines.flow.Flow;

import statements.BoundStatement;

public final class RoomGameDao extends GameDao {
    public final RoomDatabase database;
    /**
     * Binds GameEntity fields to the seven placeholders of the INSERT; each insertAll call
     * acquires one statement from this adapter and releases it afterwards.
     */
    public final InsertionAdapter insertAdapter;
    public final SharedStatement deleteFinishedStatement;
    public final SharedStatement deleteOngoingStatement;

    /**
     * The adapter and both shared statements are created once per DAO on the same database, so
     * every call on this DAO reuses them.
     */
    public RoomGameDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertionAdapter(roomDatabase) {
            @Override
            public void bind(BoundStatement statement, Object obj) {
                // Placeholder positions 1–7 follow the column list in createQuery, so a change to
                // one order must be made in the other. Text fields bind SQL NULL when they are
                // null, and the dates always bind as longs.
                GameEntity entity = (GameEntity) obj;
                String gameId = entity.gameId;
                if (gameId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, gameId);
                }
                String userId = entity.userId;
                if (userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userId);
                }
                String protoPayload = entity.protoPayload;
                if (protoPayload == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, protoPayload);
                }
                statement.bindLong(4, entity.startDate);
                statement.bindLong(5, entity.endDate);
                String whiteCountry = entity.whiteCountry;
                if (whiteCountry == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, whiteCountry);
                }
                String blackCountry = entity.blackCountry;
                if (blackCountry == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, blackCountry);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits an existing row's uniqueness constraint
                // overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `Game` (`id`,`userId`,`protoPayload`,`startDate`,`endDate`,`whiteCountry`,`blackCountry`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // endDate = 0 marks ongoing games in every query here, so this statement removes all
        // ongoing games and the next one removes all finished games.
        this.deleteOngoingStatement = new SharedStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM game WHERE endDate = 0";
            }
        };
        this.deleteFinishedStatement = new SharedStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM game WHERE endDate > 0";
            }
        };
    }

    /**
     * Inserts all entities with one acquired statement in one transaction. setTransactionSuccessful()
     * is reached only if every insert succeeds, while endTransaction() and the statement release run
     * in every case. An empty list
     * returns an empty list.
     */
    @Override
    public List<Long> insertAll(List<GameEntity> list) {
        // Both checks run before beginTransaction, so a call that violates them fails without
        // opening a transaction.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        ArrayList<Long> ids;
        try {
            InsertionAdapter adapter = this.insertAdapter;
            BoundStatement statement = adapter.acquire();
            try {
                ids = new ArrayList<>(list.size());
                int i = 0;
                Iterator<GameEntity> iterator = list.iterator();
                while (iterator.hasNext()) {
                    adapter.bind(statement, iterator.next());
                    // Row ids are added at the running index, so ids.get(k) is the result for the
                    // k-th entity; a three-entity list yields three ids in list order.
                    ids.add(i, Long.valueOf(statement.executeInsert()));
                    i++;
                }
            } finally {
                // The statement goes back to the adapter even if a bind or insert throws. That
                // exception then skips setTransactionSuccessful, so endTransaction rolls back the
                // whole batch.
                adapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return ids;
    }

    @Override
    public List<GameEntity> queryActive(int i, int i2) {
        // The second argument binds LIMIT and the first binds OFFSET, so queryActive(20, 10)
        // returns the 21st to 30th ongoing games, newest start first.
        PooledQuery query = PooledQuery.acquire("SELECT * FROM game WHERE endDate = 0 ORDER BY startDate DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, (long) i2);
        query.bindLong(2, (long) i);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(this.database, query, false, null);
        try {
            // Column indexes are resolved by name once before the loop, so the row mapping does
            // not depend on the column order that SELECT * returns.
            int idColumn = ColumnLookup.indexOrThrow(cursor, "id");
            int userIdColumn = ColumnLookup.indexOrThrow(cursor, "userId");
            int payloadColumn = ColumnLookup.indexOrThrow(cursor, "protoPayload");
            int startColumn = ColumnLookup.indexOrThrow(cursor, "startDate");
            int endColumn = ColumnLookup.indexOrThrow(cursor, "endDate");
            int whiteColumn = ColumnLookup.indexOrThrow(cursor, "whiteCountry");
            int blackColumn = ColumnLookup.indexOrThrow(cursor, "blackCountry");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are read null-aware and passed to the GameEntity constructor, which
                // checks its string arguments for null; the dates are read with getLong directly.
                String str = null;
                String string = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                String string2 = cursor.isNull(userIdColumn) ? null : cursor.getString(userIdColumn);
                String string3 = cursor.isNull(payloadColumn) ? null : cursor.getString(payloadColumn);
                long j = cursor.getLong(startColumn);
                long j2 = cursor.getLong(endColumn);
                String string4 = cursor.isNull(whiteColumn) ? null : cursor.getString(whiteColumn);
                if (!cursor.isNull(blackColumn)) {
                    str = cursor.getString(blackColumn);
                }
                arrayList.add(new GameEntity(string, string2, string3, j, j2, string4, str));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<GameEntity> queryFinished(int i, int i2) {
        // Uses the same paging as queryActive, with the second argument as LIMIT and the first as
        // OFFSET, but over finished games, most recently ended first.
        PooledQuery query = PooledQuery.acquire("SELECT * FROM game WHERE endDate > 0 ORDER BY endDate DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, (long) i2);
        query.bindLong(2, (long) i);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(this.database, query, false, null);
        try {
            int idColumn = ColumnLookup.indexOrThrow(cursor, "id");
            int userIdColumn = ColumnLookup.indexOrThrow(cursor, "userId");
            int payloadColumn = ColumnLookup.indexOrThrow(cursor, "protoPayload");
            int startColumn = ColumnLookup.indexOrThrow(cursor, "startDate");
            int endColumn = ColumnLookup.indexOrThrow(cursor, "endDate");
            int whiteColumn = ColumnLookup.indexOrThrow(cursor, "whiteCountry");
            int blackColumn = ColumnLookup.indexOrThrow(cursor, "blackCountry");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String str = null;
                String string = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                String string2 = cursor.isNull(userIdColumn) ? null : cursor.getString(userIdColumn);
                String string3 = cursor.isNull(payloadColumn) ? null : cursor.getString(payloadColumn);
                long j = cursor.getLong(startColumn);
                long j2 = cursor.getLong(endColumn);
                String string4 = cursor.isNull(whiteColumn) ? null : cursor.getString(whiteColumn);
                if (!cursor.isNull(blackColumn)) {
                    str = cursor.getString(blackColumn);
                }
                arrayList.add(new GameEntity(string, string2, string3, j, j2, string4, str));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flow<Integer> observeActiveCount() {
        // The pooled query is acquired once here and reused by every call of the Callable, and it
        // is released only from the Callable's finalize().
        PooledQuery query = PooledQuery.acquire("SELECT COUNT(*) FROM game WHERE endDate = 0", 0);
        return androidx.room.a_2.a(this.database, false, new String[]{"game"}, new Callable() {
            @Override
            public Object call() {
                RoomDatabase roomDatabase = RoomGameDao.this.database;
                PooledQuery pooledQuery = query;
                Integer integer = null;
                Cursor cursor = QueryRunner.query(roomDatabase, pooledQuery, false, null);
                try {
                    // Returns the count from the first row, or null when there is no row or its
                    // value is NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : integer;
                } finally {
                    // Only the cursor is closed per call, while the query stays acquired for later
                    // calls.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flow<Integer> observeFinishedCount() {
        // Same as observeActiveCount, but counting finished games (endDate > 0).
        PooledQuery query = PooledQuery.acquire("SELECT COUNT(*) FROM game WHERE endDate > 0", 0);
        return androidx.room.a_2.a(this.database, false, new String[]{"game"}, new Callable() {
            @Override
            public Object call() {
                RoomDatabase roomDatabase = RoomGameDao.this.database;
                PooledQuery pooledQuery = query;
                Integer integer = null;
                Cursor cursor = QueryRunner.query(roomDatabase, pooledQuery, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : integer;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs the DELETE for endDate = 0 and returns how many rows it removed, in one transaction.
     */
    @Override
    public int countActive() {
        this.database.assertNotSuspendingTransaction();
        BoundStatement statement = this.deleteOngoingStatement.acquire();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        int i;
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed, so with no
            // ongoing games the result is 0.
            i = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            // On failure the transaction ends without being marked successful, so it rolls back,
            // and the statement is released before the exception is rethrown.
            this.database.endTransaction();
            this.deleteOngoingStatement.release(statement);
            throw th;
        }
        this.database.endTransaction();
        // Hands the cached statement back for reuse.
        SharedStatement sharedStatement = this.deleteOngoingStatement;
        // The flag is cleared only when acquire() returned the cached statement, since the success
        // path does not call release().
        if (statement == sharedStatement.cachedStatement) {
            sharedStatement.inUse.set(false);
        }
        return i;
    }

    @Override
    public int countFinished() {
        // Mirrors countActive for finished games: it deletes the rows with endDate > 0 and returns
        // how many were removed, with the same transaction and statement hand-back steps.
        this.database.assertNotSuspendingTransaction();
        BoundStatement statement = this.deleteFinishedStatement.acquire();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        int i;
        try {
            i = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.deleteFinishedStatement.release(statement);
            throw th;
        }
        this.database.endTransaction();
        // Hands the cached statement back for reuse.
        SharedStatement sharedStatement = this.deleteFinishedStatement;
        if (statement == sharedStatement.cachedStatement) {
            sharedStatement.inUse.set(false);
        }
        return i;
    }

    /**
     * Wraps the base GameDao logic in a transaction. setTransactionSuccessful() is reached only if
     * super returns normally, and endTransaction() runs either way.
     */
    @Override
    public boolean invalidateActive(String str, Messages.GameList gameList) {
        RoomDatabase roomDatabase = this.database;
        // The main-thread check comes before beginTransaction, so a call from the main thread
        // fails without opening a transaction.
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        boolean invalidateActive;
        try {
            invalidateActive = super.invalidateActive(str, gameList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return invalidateActive;
    }

    @Override
    public boolean prependOrInvalidateFinished(String str, Messages.GameList gameList) {
        // Wraps the base prependOrInvalidateFinished in the same transaction as invalidateActive
        // and returns its boolean unchanged; an exception from super rolls back and propagates.
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        boolean prependOrInvalidateFinished;
        try {
            prependOrInvalidateFinished = super.prependOrInvalidateFinished(str, gameList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return prependOrInvalidateFinished;
    }
}
