package te;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** RxJava's ObservableOnSubscribe as the code implements it: a is subscribe. */
public interface q_2<T> extends ObservableOnSubscribe<T> {
    void a(p_2<T> emitter);

    @Override
    default void subscribe(ObservableEmitter<T> emitter) {
        a(p_2.of(emitter));
    }
}
