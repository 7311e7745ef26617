package xe;

import io.reactivex.functions.Predicate;

/** RxJava's Predicate as the code implements it: g is test. */
public interface i_2<T> extends Predicate<T> {
    boolean g(T t);

    @Override
    default boolean test(T t) {
        return g(t);
    }
}
