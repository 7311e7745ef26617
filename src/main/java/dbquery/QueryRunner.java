/*
 * Runs a query on a Room database with an optional cancellation signal and returns the cursor that
 * Room.query produces, unchanged.
 */
package dbquery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's DBUtil as RoomGameDao calls it. */
public final class QueryRunner {
    private QueryRunner() {}

    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return database.query(query, signal);
    }
}
