package m1;

/** androidx.room.RoomDatabase with the short names the DAO implementations call. */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    public void a() { assertNotMainThread(); }

    public void b() { assertNotSuspendingTransaction(); }

    public void i() { beginTransaction(); }

    public void n() { setTransactionSuccessful(); }

    public void j() { endTransaction(); }
}
