package m1;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's SharedSQLiteStatement under its short name: c() gives the SQL, a() acquires the statement
 * (the cached one c unless it is in use, as flag a tells), d() releases it.
 */
public abstract class s {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final androidx.room.RoomDatabase b;
    public p1.f_2 c;

    public s(androidx.room.RoomDatabase database) { b = database; }

    public abstract String c();

    public p1.f_2 a() {
        b.assertNotMainThread();
        if (!a.compareAndSet(false, true)) return new p1.f_2(b.compileStatement(c()));
        if (c == null) c = new p1.f_2(b.compileStatement(c()));
        return c;
    }

    public void d(p1.f_2 statement) {
        if (statement == c) a.set(false);
    }
}
