package app.compare;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's compareValues (kotlin.comparisons): null sorts first. b is its R8 short name. */
public final class CompareUtil {
    private CompareUtil() {}

    public static <T extends Comparable<?>> int compareNullable(T a, T b) { return ComparisonsKt.compareValues(a, b); }
    public static <T extends Comparable<?>> int b(T a, T b) { return ComparisonsKt.compareValues(a, b); }
}
