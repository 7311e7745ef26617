/*
 * Forwards to Room's flow builder, which runs the callable and emits its result again whenever one
 * of the named tables changes.
 */
package androidx.room;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/** CoroutinesRoom.createFlow under its short name. */
public final class a_2 {
    private a_2() {}

    /**
     * inTransaction wraps each run of the callable in a database transaction.
     */
    public static <R> Flow<R> a(RoomDatabase database, boolean inTransaction, String[] tables, Callable<R> callable) {
        return CoroutinesRoom.createFlow(database, inTransaction, tables, callable);
    }
}
