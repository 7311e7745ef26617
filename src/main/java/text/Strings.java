package text;

import kotlin.text.StringsKt;

import java.util.List;

/**
 * Kotlin's string functions (kotlin.text.StringsKt) in the forms the decompiled callers use: the
 * {@code $default} overloads with their trailing defaults mask (the callers pass the default values
 * themselves) and the R8 short names (i1, j1, n1, y1).
 */
public final class Strings {
    private Strings() {}

    public static String take(String s, int n) { return StringsKt.take(s, n); }
    public static String takeLast(String s, int n) { return StringsKt.takeLast(s, n); }
    public static String drop(String s, int n) { return StringsKt.drop(s, n); }
    public static CharSequence y1(CharSequence s, int n) { return StringsKt.dropLast(s, n); }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase, int defaultsMask) { return StringsKt.startsWith(s, prefix, ignoreCase); }
    public static boolean startsWithAt(String s, String prefix, int start, boolean ignoreCase, int defaultsMask) { return StringsKt.startsWith(s, prefix, start, ignoreCase); }
    public static boolean endsWith(String s, String suffix, boolean ignoreCase) { return StringsKt.endsWith(s, suffix, ignoreCase); }
    public static boolean endsWith(String s, String suffix, boolean ignoreCase, int defaultsMask) { return StringsKt.endsWith(s, suffix, ignoreCase); }

    public static Integer toIntOrNull(String s) { return StringsKt.toIntOrNull(s); }
    public static String i1(String s, CharSequence prefix) { return StringsKt.removePrefix(s, prefix); }
    public static String j1(String s, CharSequence suffix) { return StringsKt.removeSuffix(s, suffix); }
    public static List<String> n1(CharSequence s, String[] delimiters, boolean ignoreCase, int limit, int defaultsMask) { return StringsKt.split(s, delimiters, ignoreCase, limit); }

    /** Upper case becomes lower and the other way round, char by char. */
    public static String toggleCase(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) out.append(Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c));
        return out.toString();
    }
}
