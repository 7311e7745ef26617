package o1;

import android.database.Cursor;

/** Room's CursorUtil under its short name: a() is getColumnIndexOrThrow. */
public final class b_2 {
    private b_2() {}

    public static int a(Cursor cursor, String name) { return cursor.getColumnIndexOrThrow(name); }
}
