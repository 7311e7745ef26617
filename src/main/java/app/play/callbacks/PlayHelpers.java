/*
 * Static helpers for hash, format and map-filling steps, plus one shared Consumer instance that
 * copies a map of string pairs into Crashlytics custom keys.
 */
package app.play.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import checks.Preconditions;
import io.reactivex.functions.Consumer;

public final class PlayHelpers implements Consumer {
    public static final PlayHelpers INSTANCE = new PlayHelpers();

    // Outlined hashCode steps: result * 31 + the field's hash (0 for null)
    public static int addStringHash(String s, int result, int factor) { return (s == null ? 0 : s.hashCode()) + result * factor; }
    public static int combineHash(String s, int result, int factor) { return addStringHash(s, result, factor); }
    /**
     * Unlike addStringHash, this step needs a non-null list.
     */
    public static int addListHash(List l, int result, int factor) { return l.hashCode() + result * factor; }

    /**
     * Adds before multiplying. For hash 5, i 2 and i1 31 it gives (5+2)*31 = 217, whereas
     * addStringHash gives 5 + 2*31 = 67.
     */
    public static int stringHashStep(String s, int i, int i1) {
        return (s.hashCode() + i) * i1;
    }

    public static int listHashStep(List list, int i, int i1) {
        return (list.hashCode() + i) * i1;
    }

    public static String appendType(String s, Type type) {
        return s + type;
    }

    /**
     * Only the first count arguments reach the formatter; with three args and a count of 2, the
     * third is dropped.
     */
    public static String formatChecked(Object[] args, int count, Locale locale, String format, String expression) {
        String formatted = String.format(locale, format, Arrays.copyOf(args, count));
        Preconditions.checkNotNullExpressionValue(formatted, expression);
        return formatted;
    }

    /**
     * The first value is passed before its key, unlike the later pairs. The ints are boxed to
     * Integer, and a repeated key keeps the last value written.
     */
    public static void putFourEntries(int value, HashMap map, String key, int value1, String key1, int value2, String key2, int value3, String key3) {
        map.put(key, value);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    @Override
    public final void accept(Object obj) {
        // Forwards each key of the map to Crashlytics as a custom key.
        ((Map<String, String>) obj).forEach(FirebaseCrashlytics.getInstance()::setCustomKey);
    }
}
