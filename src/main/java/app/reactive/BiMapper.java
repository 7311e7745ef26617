package app.reactive;

import io.reactivex.functions.BiFunction;

/** RxJava's BiFunction as the code implements it: combine is apply. */
public interface BiMapper<T1, T2, R> extends BiFunction<T1, T2, R> {
    R combine(T1 t1, T2 t2);

    @Override
    default R apply(T1 t1, T2 t2) {
        return combine(t1, t2);
    }
}
