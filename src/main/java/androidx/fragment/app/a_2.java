package androidx.fragment.app;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/** The argument check the generated *Args.fromBundle methods share, under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** Checks bundle against null (named paramName), loads its values with argsClass's loader, and tells whether it holds key. */
    public static boolean h(Bundle bundle, String paramName, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, paramName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
