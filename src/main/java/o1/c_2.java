package o1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's DBUtil under its short name: b() runs a query. */
public final class c_2 {
    private c_2() {}

    public static Cursor b(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return database.query(query, signal);
    }
}
