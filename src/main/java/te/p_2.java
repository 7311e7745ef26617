package te;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

/** RxJava's ObservableEmitter as the code calls it: g = setCancellable. */
public interface p_2<T> extends f_2<T> {
    void g(Cancellable cancellable);

    static <T> p_2<T> of(ObservableEmitter<T> emitter) {
        return new p_2<T>() {
            @Override
            public void f(T value) {
                emitter.onNext(value);
            }

            @Override
            public void a(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void b() {
                emitter.onComplete();
            }

            @Override
            public void g(Cancellable cancellable) {
                emitter.setCancellable(cancellable);
            }
        };
    }
}
