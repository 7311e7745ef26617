package ff;

import io.reactivex.Observable;

/** RxJava's ObservableNever under its short name: y = the shared stream that never emits. */
public final class u_2 {
    public static final Observable<Object> y = Observable.never();

    private u_2() {
    }
}
