package xe;

import io.reactivex.functions.BiFunction;

/** RxJava's BiFunction as the code implements it: d is apply. */
public interface b_2<T1, T2, R> extends BiFunction<T1, T2, R> {
    R d(T1 t1, T2 t2);

    @Override
    default R apply(T1 t1, T2 t2) {
        return d(t1, t2);
    }
}
