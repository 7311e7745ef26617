/*
 * Wraps a SQL string and argument count; acquire builds a new instance on every call and release
 * does nothing.
 */
package app.context;

/** Room's RoomSQLiteQuery as RoomGameDao calls it. */
public final class PooledQuery extends m1.o_2 {
    private PooledQuery(String sql, int argCount) { super(sql, argCount); }

    public static PooledQuery acquire(String sql, int argCount) { return new PooledQuery(sql, argCount); }

    public void bindLong(int index, long value) { P(index, value); }

    public void release() {}
}
