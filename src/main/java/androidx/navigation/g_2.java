package androidx.navigation;

import android.os.Bundle;

import kotlin.jvm.internal.ClassReference;

import collections.LookupMap;

import java.lang.reflect.Method;

/**
 * Both maps and arrays are static, shared by every caller.
 */
public final class g_2 {
    // Parameter types used for the reflective method lookup.
    public static final Class<Bundle>[] a = new Class[]{Bundle.class};
    // Methods already resolved, keyed by class.
    public static final LookupMap<ClassReference<? extends e_2>, Method> b = new LookupMap<>();
}
