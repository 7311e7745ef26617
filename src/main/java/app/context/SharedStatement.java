/*
 * Reuses one compiled statement per subclass query, so acquire and release must be paired for the
 * cached statement to be handed out again.
 */
package app.context;

import java.util.concurrent.atomic.AtomicBoolean;

import statements.BoundStatement;

/** Room's SharedSQLiteStatement as RoomGameDao calls it. */
public abstract class SharedStatement {
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final androidx.room.RoomDatabase database;
    public BoundStatement cachedStatement;

    public SharedStatement(androidx.room.RoomDatabase database) { this.database = database; }

    public abstract String createQuery();

    public BoundStatement acquire() {
        database.assertNotMainThread();
        // If another caller already holds the cached statement, a separate one is compiled so
        // their bindings never mix.
        if (!inUse.compareAndSet(false, true)) return new BoundStatement(database.compileStatement(createQuery()));
        if (cachedStatement == null) cachedStatement = new BoundStatement(database.compileStatement(createQuery()));
        return cachedStatement;
    }

    public void release(BoundStatement statement) {
        // Only the cached statement frees the flag; a separately compiled one leaves it untouched.
        if (statement == cachedStatement) inUse.set(false);
    }
}
