package functions;

/** RxJava's Function3 as the code implements it: combine is apply. */
public interface Function3<T1, T2, T3, R> extends io.reactivex.functions.Function3<T1, T2, T3, R> {
    R combine(T1 t1, T2 t2, T3 t3);

    @Override
    default R apply(T1 t1, T2 t2, T3 t3) {
        return combine(t1, t2, t3);
    }
}
