package ze;

import io.reactivex.internal.functions.ObjectHelper;

/** RxJava's internal ObjectHelper under its short name: b = verifyPositive. */
public final class b_2 {
    private b_2() {
    }

    public static int b(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
