package ze;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.Callable;

/**
 * RxJava's internal Functions under its short name: c = EMPTY_ACTION, d = the empty consumer,
 * e = ON_ERROR_MISSING, i_2 = a constant value, g_2 = an equality test.
 */
public final class a_2 {
    public static final Action c = Functions.EMPTY_ACTION;
    public static final xe.e_2<Object> d = o -> { };
    public static final xe.e_2<Throwable> e = t -> RxJavaPlugins.onError(new OnErrorNotImplementedException(t));

    private a_2() {
    }

    public static final class i_2<T> implements Callable<T>, Function<Object, T> {
        final T value;

        public i_2(T value) {
            this.value = value;
        }

        @Override
        public T call() {
            return value;
        }

        @Override
        public T apply(Object ignored) {
            return value;
        }
    }

    public static final class g_2<T> implements Predicate<T> {
        final T value;

        public g_2(T value) {
            this.value = value;
        }

        @Override
        public boolean test(T t) {
            return value == null ? t == null : value.equals(t);
        }
    }
}
