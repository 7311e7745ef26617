package p1;

import androidx.sqlite.db.SupportSQLiteStatement;

/** androidx.sqlite SupportSQLiteStatement under its short name: the binds and executes the DAOs call. */
public class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) { this.statement = statement; }

    public void n0(int index) { statement.bindNull(index); }

    public void r(int index, String value) { statement.bindString(index, value); }

    public void P(int index, long value) { statement.bindLong(index, value); }

    public int v() { return statement.executeUpdateDelete(); }

    public long T0() { return statement.executeInsert(); }
}
