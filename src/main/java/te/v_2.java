package te;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;

/** RxJava's SingleEmitter as the code calls it: e = onSuccess, a = onError, g = setCancellable. */
public interface v_2<T> {
    void e(T value);

    void a(Throwable error);

    void g(Cancellable cancellable);

    static <T> v_2<T> of(SingleEmitter<T> emitter) {
        return new v_2<T>() {
            @Override
            public void e(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void a(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void g(Cancellable cancellable) {
                emitter.setCancellable(cancellable);
            }
        };
    }
}
