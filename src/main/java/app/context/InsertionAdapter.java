/*
 * Adds a per-entity bind step to the shared statement, so subclasses fill the acquired statement
 * from one entity.
 */
package app.context;

import statements.BoundStatement;

/** Room's EntityInsertionAdapter as RoomGameDao calls it. */
public abstract class InsertionAdapter extends SharedStatement {
    public InsertionAdapter(androidx.room.RoomDatabase database) { super(database); }

    public abstract void bind(BoundStatement statement, Object entity);
}
