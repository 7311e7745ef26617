package a4;

/**
 * A load that can be queried while running, cleared, and compared with another load.
 */
public interface b_2 {
    boolean a();

    /**
     * Clears this load; callers can then check it with the other queries.
     */
    void clear();

    void f();

    boolean h();

    boolean i(b_2 other);

    boolean isRunning();

    void j();

    boolean l();
}
