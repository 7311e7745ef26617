/*
 * Forwards binds and executions to a SupportSQLiteStatement with the arguments unchanged; bind
 * indexes are 1-based, as in SQLite.
 */
package statements;

import androidx.sqlite.db.SupportSQLiteStatement;

/** androidx.sqlite SupportSQLiteStatement as RoomGameDao calls it. */
public class BoundStatement {
    public final SupportSQLiteStatement statement;

    public BoundStatement(SupportSQLiteStatement statement) { this.statement = statement; }

    public void bindNull(int index) { statement.bindNull(index); }

    public void bindString(int index, String value) { statement.bindString(index, value); }

    public void bindLong(int index, long value) { statement.bindLong(index, value); }

    /**
     * Returns the number of rows changed by an UPDATE or DELETE; executeInsert returns the new row
     * id, or -1 when no row was inserted.
     */
    public int executeUpdateDelete() { return statement.executeUpdateDelete(); }

    public long executeInsert() { return statement.executeInsert(); }
}
