package te;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/** RxJava's SingleOnSubscribe as the code implements it: a is subscribe. */
public interface x_2<T> extends SingleOnSubscribe<T> {
    void a(v_2<T> emitter);

    @Override
    default void subscribe(SingleEmitter<T> emitter) {
        a(v_2.of(emitter));
    }
}
