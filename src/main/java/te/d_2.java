package te;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** RxJava's CompletableOnSubscribe as the code implements it: a is subscribe. */
public interface d_2 extends CompletableOnSubscribe {
    void a(b_2 emitter);

    @Override
    default void subscribe(CompletableEmitter emitter) {
        a(b_2.of(emitter));
    }
}
