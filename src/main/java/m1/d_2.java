package m1;

/** Room's EntityInsertionAdapter (and update adapter) under its short name: e() binds one entity, f() inserts it. */
public abstract class d_2 extends s {
    public d_2(androidx.room.RoomDatabase database) { super(database); }

    public abstract void e(p1.f_2 statement, Object entity);

    public void f(Object entity) {
        p1.f_2 statement = a();
        try {
            e(statement, entity);
            statement.T0();
        } finally {
            d(statement);
        }
    }
}
