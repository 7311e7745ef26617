/*
 * Keeps handled-message rows in the Room table HandledMessage. The constructor builds an INSERT OR
 * IGNORE adapter and a delete-by-age statement once. Each operation runs in a transaction that
 * commits only after setTransactionSuccessful. filterInserted wraps the base class's logic in one
 * outer transaction, so the nested inserts it makes commit or roll back together.
 */
package app.challenges3;

import androidx.room.RoomDatabase;

import com.torsaren.sdk.repository.challenges.HandledMessageDao;

import java.util.List;

public final class RoomHandledMessageDao extends HandledMessageDao {

    public final RoomDatabase database;
    public final m1.d_2 insertAdapter;
    public final m1.s deleteOlderStatement;

    public RoomHandledMessageDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new m1.d_2(roomDatabase) {
            @Override
            public void e(p1.f_2 supportSQLiteStatement, Object obj) {
                HandledMessageEntity handledMessageEntity = (HandledMessageEntity) obj;
                String str = handledMessageEntity.messageId;
                if (str == null) {
                    supportSQLiteStatement.n0(1);
                } else {
                    supportSQLiteStatement.r(1, str);
                }
                str = handledMessageEntity.userId;
                if (str == null) {
                    supportSQLiteStatement.n0(2);
                } else {
                    supportSQLiteStatement.r(2, str);
                }
                supportSQLiteStatement.P(3, handledMessageEntity.timestamp);
            }

            @Override
            public String c() {
                // Because of OR IGNORE, inserting a row that breaks a uniqueness constraint leaves
                // the stored row as it is.
                return "INSERT OR IGNORE INTO `HandledMessage` (`id`,`userId`,`timestamp`) VALUES (?,?,?)";
            }
        };
        deleteOlderStatement = new m1.s(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM HandledMessage WHERE timestamp < ?";
            }
        };
    }

    /**
     * The comparison is strict: with j = 1000, a row stamped 999 is deleted and one stamped 1000
     * is kept.
     */
    @Override
    public void deleteOlderThan(long j) {
        database.assertNotSuspendingTransaction();
        p1.f_2 acquire = deleteOlderStatement.a();
        acquire.P(1, j);
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            acquire.v();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction runs on both paths. Without setTransactionSuccessful it rolls back
            // the delete before the exception propagates.
            database.endTransaction();
            // release the shared statement
            if (acquire == deleteOlderStatement.c) {
                deleteOlderStatement.a.set(false);
            }
        }
    }

    /**
     * Runs synchronously and fails on the main thread. Everything the base class does inside,
     * including any calls to insertIgnoring, joins this one transaction.
     */
    @Override
    public List<HandledMessageEntity> filterInserted(List<HandledMessageEntity> list) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            List<HandledMessageEntity> filterInserted = super.filterInserted(list);
            database.setTransactionSuccessful();
            return filterInserted;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the long value from T0 for this single row. It does this inside its own transaction,
     * which nests into an outer one such as filterInserted's.
     */
    @Override
    public long insertIgnoring(HandledMessageEntity handledMessageEntity) {
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long j;
            m1.d_2 insertionAdapter = insertAdapter;
            p1.f_2 acquire = insertionAdapter.a();
            try {
                insertionAdapter.e(acquire, handledMessageEntity);
                j = acquire.T0();
            } catch (Throwable th) {
                insertionAdapter.d(acquire);
                throw th;
            }
            if (acquire == insertionAdapter.c) {
                insertionAdapter.a.set(false);
            }
            database.setTransactionSuccessful();
            return j;
        } finally {
            database.endTransaction();
        }
    }
}
