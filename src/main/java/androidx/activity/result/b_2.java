package androidx.activity.result;

import kotlin.jvm.internal.Intrinsics;

/** Two small helpers shared by their callers, under their short names. */
public final class b_2 {
    private b_2() {
    }

    /** prefix followed by value. */
    public static String a(String prefix, Object value) {
        return prefix + value;
    }

    /** Checks view (named viewName) and flag (named flagName) against null and returns flag. */
    public static boolean e(Object view, String viewName, Boolean flag, String flagName) {
        Intrinsics.checkNotNullExpressionValue(view, viewName);
        Intrinsics.checkNotNullExpressionValue(flag, flagName);
        return flag;
    }
}
