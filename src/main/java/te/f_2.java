package te;

/** RxJava's Emitter as the code calls it: f = onNext, a = onError, b = onComplete. */
public interface f_2<T> {
    void f(T value);

    void a(Throwable error);

    void b();
}
