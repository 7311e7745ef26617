package ff;

import io.reactivex.Observable;

/** RxJava's ObservableEmpty under its short name: y = the shared empty stream. */
public final class l_2 {
    public static final Observable<Object> y = Observable.empty();

    private l_2() {
    }
}
