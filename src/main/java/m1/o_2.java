/*
 * Holds a SQL string and an array of its arguments, filled by index through the setter methods and
 * handed to androidx.sqlite through bindTo. Indexes are 1-based as in SQLite, so index 1 writes
 * args[0], and bindTo adds 1 back when binding.
 */
package m1;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's RoomSQLiteQuery under its short name: g() makes a query with argCount arguments, r/n0/P bind them. */
public class o_2 implements SupportSQLiteQuery {
    private final String sql;
    private final Object[] args;

    protected o_2(String sql, int argCount) {
        this.sql = sql;
        // Slots start as null, so an argument that was never set is bound as NULL.
        args = new Object[argCount];
    }

    public static o_2 g(String sql, int argCount) { return new o_2(sql, argCount); }

    public void r(int index, String value) { args[index - 1] = value; }

    public void n0(int index) { args[index - 1] = null; }

    public void P(int index, long value) { args[index - 1] = value; }

    /** Releases the query; nothing is pooled here. */
    public void l() {}

    @Override
    public String getSql() { return sql; }

    @Override
    public int getArgCount() { return args.length; }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // Longs bind as integers, nulls as NULL, and anything else is cast to String; the setters
        // store only these three kinds.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) program.bindNull(i + 1);
            else if (arg instanceof Long) program.bindLong(i + 1, (Long) arg);
            else program.bindString(i + 1, (String) arg);
        }
    }
}
