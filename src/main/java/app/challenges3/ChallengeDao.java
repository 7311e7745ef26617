/*
 * Keeps challenge rows in the Room table "challenge" and implements each abstract operation of
 * ChallengeStore against it. The constructor builds four SQL holders once: one insert adapter and
 * three fixed DELETE or UPDATE statements. Every write runs inside a database transaction that is
 * committed only after setTransactionSuccessful. The two queries return RxJava Observables built
 * by m1.q_2.a with the table name "challenge". ChallengeType values are written as text by
 * typeToString and read back as text by the cursor mapping in queryChallenges. syncChallenges
 * wraps the base class's read, delete and reinsert in one outer transaction.
 */
package app.challenges3;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torsaren.sdk.model.ChallengeType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Holds no cached rows. Its only state is the database and the statement holders that the
 * constructor builds.
 */
public final class ChallengeDao extends ChallengeStore {

    public final m1.d_2 insertAdapter;
    public final m1.s deleteAllStatement;
    public final m1.s deleteOneStatement;
    public final m1.s markVisitedStatement;
    public final RoomDatabase database;

    public ChallengeDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Binds one ChallengeEntity to the insert statement. Positions 1 to 6 follow the column
        // order in the SQL from c(), so adding a column means changing both in step.
        insertAdapter = new m1.d_2(roomDatabase) {
            @Override
            public void e(p1.f_2 supportSQLiteStatement, Object obj) {
                ChallengeEntity challengeEntity = (ChallengeEntity) obj;
                String str = challengeEntity.id;
                if (str == null) {
                    supportSQLiteStatement.n0(1);
                } else {
                    supportSQLiteStatement.r(1, str);
                }
                String str2 = challengeEntity.userId;
                if (str2 == null) {
                    supportSQLiteStatement.n0(2);
                } else {
                    supportSQLiteStatement.r(2, str2);
                }
                str = challengeEntity.protoPayload;
                if (str == null) {
                    supportSQLiteStatement.n0(3);
                } else {
                    supportSQLiteStatement.r(3, str);
                }
                ChallengeType challengeType = challengeEntity.type;
                if (challengeType == null) {
                    supportSQLiteStatement.n0(4);
                } else {
                    // The type is stored as the text from typeToString. The switch in
                    // queryChallenges reads that same text back, so the two mappings must be
                    // changed together.
                    supportSQLiteStatement.r(4, ChallengeDao.this.typeToString(challengeType));
                }
                supportSQLiteStatement.P(5, challengeEntity.date);
                // visited is stored as 1 or 0. Both read paths treat any nonzero value as true.
                supportSQLiteStatement.P(6, challengeEntity.visited ? 1 : 0);
            }

            @Override
            public String c() {
                // With INSERT OR IGNORE, a row that breaks a uniqueness constraint of the table is
                // skipped and the stored row stays unchanged, including its visited flag.
                return "INSERT OR IGNORE INTO `Challenge` (`id`,`userId`,`protoPayload`,`type`,`date`,`visited`) VALUES (?,?,?,?,?,?)";
            }
        };
        deleteOneStatement = new m1.s(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM challenge WHERE id = ?";
            }
        };
        deleteAllStatement = new m1.s(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM challenge";
            }
        };
        markVisitedStatement = new m1.s(roomDatabase) {
            @Override
            public String c() {
                // The update touches every row that matches both the user and the type, not a
                // single challenge.
                return "UPDATE challenge SET visited = 1 WHERE userId = ? AND type == ?";
            }
        };
    }

    /**
     * Runs synchronously on the caller's thread. Room's assertNotMainThread fails on the main
     * thread unless the database allows main-thread queries.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        p1.f_2 acquire = deleteAllStatement.a();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        // If execution throws, endTransaction runs before setTransactionSuccessful has been
        // called, so the delete rolls back and the throwable is rethrown.
        roomDatabase.beginTransaction();
        try {
            acquire.v();
            database.setTransactionSuccessful();
        } catch (Throwable th) {
            database.endTransaction();
            deleteAllStatement.d(acquire);
            throw th;
        }
        database.endTransaction();
        // release the shared statement
        if (acquire == deleteAllStatement.c) {
            deleteAllStatement.a.set(false);
        }
    }

    @Override
    public io.reactivex.Completable deleteChallenge(String str) {
        // The work is deferred: nothing is deleted until the Completable is subscribed, and each
        // subscription runs the delete again.
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                p1.f_2 acquire = deleteOneStatement.a();
                String challengeId = str;
                if (challengeId == null) {
                    acquire.n0(1);
                } else {
                    acquire.r(1, challengeId);
                }
                RoomDatabase a = database;
                a.assertNotMainThread();
                a.beginTransaction();
                try {
                    acquire.v();
                    database.setTransactionSuccessful();
                } catch (Throwable th) {
                    database.endTransaction();
                    deleteOneStatement.d(acquire);
                    throw th;
                }
                database.endTransaction();
                if (acquire == deleteOneStatement.c) {
                    deleteOneStatement.a.set(false);
                }
                return null;
            }
        });
    }

    @Override
    public io.reactivex.Observable<List<ChallengeEntity>> queryChallenges(ChallengeType type) {
        // The type is bound once, when the Observable is created. Each run of the callable then
        // reuses this same holder.
        final m1.o_2 acquire = m1.o_2.g("SELECT * FROM challenge WHERE type = ? ORDER BY date DESC", 1);
        acquire.r(1, typeToString(type));
        return m1.q_2.a(database, false, new String[]{"challenge"}, new Callable<List<ChallengeEntity>>() {
            @Override
            public List<ChallengeEntity> call() {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "protoPayload");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "visited");
                    // Sizing the list from the cursor's row count avoids regrowing it while the
                    // rows are read.
                    List<ChallengeEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String userId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String protoPayload = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String typeName = query.getString(columnIndexOrThrow4);
                        ChallengeType challengeType = null;
                        // A null type text leaves challengeType null. Any text other than the
                        // three names throws IllegalArgumentException, which fails the whole list
                        // and not just one row.
                        if (typeName != null) {
                            switch (typeName) {
                                case "RECEIVED_PRIVATE":
                                    challengeType = ChallengeType.RECEIVED_PRIVATE;
                                    break;
                                case "RECEIVED_OPEN":
                                    challengeType = ChallengeType.RECEIVED_OPEN;
                                    break;
                                case "SENT_PRIVATE":
                                    challengeType = ChallengeType.SENT_PRIVATE;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + typeName);
                            }
                        }
                        // The columns are found by name above, so the SELECT * column order does
                        // not matter. A visited value of 1 gives true and 0 gives false.
                        list.add(new ChallengeEntity(id, userId, protoPayload, challengeType, query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0));
                    }
                    return list;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.l();
            }
        });
    }

    @Override
    public io.reactivex.Observable<Integer> countUnvisited(ChallengeType type) {
        final m1.o_2 acquire = m1.o_2.g("SELECT COUNT(*) FROM challenge WHERE type = ? AND visited = 0", 1);
        acquire.r(1, typeToString(type));
        return m1.q_2.a(database, false, new String[]{"challenge"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    // The result is null when there is no first row or the count is null.
                    // Otherwise it is the number of rows of that type with visited = 0.
                    Integer valueOf = query.moveToFirst() ? query.isNull(0) ? null : Integer.valueOf(query.getInt(0)) : null;
                    return valueOf;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.l();
            }
        });
    }

    @Override
    public List<VisitRecord> getVisitedFlags() {
        // The columns are read by position: 0 is id and 1 is visited, in the order the SELECT
        // lists them.
        m1.o_2 acquire = m1.o_2.g("SELECT id, visited FROM challenge", 0);
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            List<VisitRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new VisitRecord(query.isNull(0) ? null : query.getString(0), query.getInt(1) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.l();
        }
    }

    /**
     * The whole list is inserted in one transaction, so a failure on any entity rolls back the
     * entities inserted before it. An empty list commits without writing anything.
     */
    @Override
    public void insertAll(List<ChallengeEntity> list) {
        database.assertNotSuspendingTransaction();
        RoomDatabase a = this.database;
        a.assertNotMainThread();
        a.beginTransaction();
        try {
            m1.d_2 adapter = insertAdapter;
            p1.f_2 acquire = adapter.a();
            try {
                for (ChallengeEntity bind : list) {
                    adapter.e(acquire, bind);
                    acquire.T0();
                }
            } finally {
                adapter.d(acquire);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * getVisitedFlags, deleteAll and insertAll run inside this outer transaction. In Android
     * SQLite, the nested transactions they open commit only with this one, so a failure partway
     * leaves the old rows in place.
     */
    @Override
    public void syncChallenges(String str, List<com.torsaren.sdk.protobuf.Messages.Challenge> list, boolean z, boolean z2) {
        RoomDatabase a = this.database;
        a.assertNotMainThread();
        a.beginTransaction();
        try {
            super.syncChallenges(str, list, z, z2);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Completable markVisited(String str, ChallengeType challengeType) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                p1.f_2 acquire = markVisitedStatement.a();
                String userId = str;
                if (userId == null) {
                    acquire.n0(1);
                } else {
                    acquire.r(1, userId);
                }
                ChallengeType type = challengeType;
                if (type == null) {
                    acquire.n0(2);
                } else {
                    acquire.r(2, typeToString(type));
                }
                RoomDatabase a = database;
                a.assertNotMainThread();
                a.beginTransaction();
                try {
                    acquire.v();
                    database.setTransactionSuccessful();
                } catch (Throwable th) {
                    database.endTransaction();
                    markVisitedStatement.d(acquire);
                    throw th;
                }
                database.endTransaction();
                if (acquire == markVisitedStatement.c) {
                    markVisitedStatement.a.set(false);
                }
                return null;
            }
        });
    }

    /**
     * Maps by ordinal: null gives null, ordinal 0 gives "RECEIVED_OPEN", 1 gives
     * "RECEIVED_PRIVATE" and 2 gives "SENT_PRIVATE". Any other ordinal throws
     * IllegalArgumentException naming the value.
     */
    public final String typeToString(ChallengeType challengeType) {
        String obj;
        if (challengeType == null) {
            return null;
        }
        int i = challengeType.ordinal();
        if (i == 0) {
            obj = "RECEIVED_OPEN";
        } else if (i == 1) {
            obj = "RECEIVED_PRIVATE";
        } else if (i == 2) {
            obj = "SENT_PRIVATE";
        } else {
            StringBuilder stringBuilder = new StringBuilder("Can't convert enum to string, unknown enum value: ");
            stringBuilder.append(challengeType);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        return obj;
    }
}
