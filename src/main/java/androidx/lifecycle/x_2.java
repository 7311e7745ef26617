package androidx.lifecycle;

/** An {@link Observer} whose callback its implementers name {@code a}. */
public interface x_2<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
