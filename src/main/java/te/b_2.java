package te;

import io.reactivex.CompletableEmitter;

/** RxJava's CompletableEmitter as the code calls it: a = onError, b = onComplete. */
public interface b_2 {
    void a(Throwable error);

    void b();

    static b_2 of(CompletableEmitter emitter) {
        return new b_2() {
            @Override
            public void a(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void b() {
                emitter.onComplete();
            }
        };
    }
}
