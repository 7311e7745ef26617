package xe;

import io.reactivex.functions.Function3;

/** RxJava's Function3 as the code implements it: e is apply. */
public interface f_2<T1, T2, T3, R> extends Function3<T1, T2, T3, R> {
    R e(T1 t1, T2 t2, T3 t3);

    @Override
    default R apply(T1 t1, T2 t2, T3 t3) {
        return e(t1, t2, t3);
    }
}
