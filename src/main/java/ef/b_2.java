package ef;

import io.reactivex.Maybe;

/** RxJava's MaybeEmpty under its short name: y = the shared empty Maybe. */
public final class b_2 {
    public static final Maybe<Object> y = Maybe.empty();

    private b_2() {
    }
}
