package xe;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer as the code implements it: b is accept. */
public interface e_2<T> extends Consumer<T> {
    void b(T t);

    @Override
    default void accept(T t) {
        b(t);
    }
}
