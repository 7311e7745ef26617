package dbquery;

import android.database.Cursor;

/** Room's CursorUtil as RoomGameDao calls it. */
public final class ColumnLookup {
    private ColumnLookup() {}

    public static int indexOrThrow(Cursor cursor, String name) { return cursor.getColumnIndexOrThrow(name); }
}
