/*
 * Forwards to the null checks of Kotlin's Intrinsics under several names each, so every name in a
 * group behaves the same. The groups are null-safe equality, plain not-null checks, parameter
 * checks, expression-value checks and the uninitialized-property error. Each method is a single
 * delegating call with no logic of its own, and the private constructor keeps the class from being
 * instantiated.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics) under the names the decompiled
 * callers use, the R8 short ones included (a, f, g, h, q).
 */
public final class Preconditions {
    private Preconditions() {}

    /**
     * Null-safe equality: two nulls are equal and one null is not. Otherwise the result is
     * first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    /**
     * Throws when value is null and otherwise returns with no effect. The two-argument overload
     * below adds message to the failure.
     */
    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
    public static void f(Object value) { Intrinsics.checkNotNull(value); }
    public static void checkNotNull(Object value, String message) { Intrinsics.checkNotNull(value, message); }

    /**
     * Throws an exception naming the parameter name when value is null. The five overloads that
     * follow behave identically.
     */
    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameterIsNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameterNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void requireParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void h(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    /**
     * Same check for the result of an expression, where the failure message carries the expression
     * text. Each overload down to g behaves the same.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpression(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionValueIsNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkValueNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void requireValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void g(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    /**
     * This method always throws, reporting property as uninitialized. Although its type is void,
     * it never returns normally, and the same holds for the four aliases below.
     */
    public static void throwUninitializedPropertyAccessException(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void throwUninitializedPropertyAccess(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void throwUninitializedProperty(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void throwUninitialized(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void q(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
}
