/*
 * Gives Java callers static entry points to Kotlin's collection and map functions in CollectionsKt
 * and MapsKt, often under several names for one function. Almost every method is a single
 * delegating call. The exceptions are collectionSizeOrDefault, which computes its result itself,
 * and d1, which applies Kotlin's default-argument bit mask before calling joinToString. H0 is
 * overloaded with two unrelated meanings that are told apart only by argument count.
 */
package collectionutils;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection functions (kotlin.collections) in the forms the decompiled callers use, the
 * R8 short names included (D0, H0, K0, L0, N0, W, X, Z, a0 and the CollectionsKt___CollectionsKt ones: D1 … Y0).
 */
public final class CollectionsHelper {
    private CollectionsHelper() {}

    /** The size of a collection, else the given default (what Kotlin's internal collectionSizeOrDefault does). */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        // Only a real Collection reports its size. For example, an ArrayList of 3 gives 3, while
        // any other Iterable with default 10 gives 10.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) { return collectionSizeOrDefault(items, defaultSize); }
    public static int D0(Iterable<?> items, int defaultSize) { return collectionSizeOrDefault(items, defaultSize); }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) { return CollectionsKt.addAll(target, items); }
    public static <T> boolean H0(Collection<? super T> target, Iterable<? extends T> items) { return CollectionsKt.addAll(target, items); }
    /**
     * Removes and returns the last element. An empty list throws NoSuchElementException.
     */
    public static <T> T L0(List<T> list) { return CollectionsKt.removeLast(list); }
    /**
     * Removes and returns the first element, or returns null when the list is empty.
     */
    public static <T> T pollOrNull(List<T> list) { return CollectionsKt.removeFirstOrNull(list); }
    /**
     * Removes every element matching predicate through items' iterator, which must support remove.
     * Returns true when anything was removed.
     */
    public static <T> boolean removeWhere(Iterable<T> items, Function1<? super T, Boolean> predicate) { return CollectionsKt.removeAll(items, predicate); }
    public static <T> List<T> snapshot(Iterable<? extends T> items) { return CollectionsKt.toList(items); }

    /**
     * This H0 takes no arguments and returns an empty map, unrelated to the two-argument H0 that
     * adds elements.
     */
    public static <K, V> Map<K, V> H0() { return MapsKt.emptyMap(); }
    @SafeVarargs
    public static <K, V> Map<K, V> K0(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mapOf(pairs); }
    public static <K, V> Map<K, V> singletonMapOf(Pair<? extends K, ? extends V> pair) { return MapsKt.mapOf(pair); }
    /**
     * Builds a map from the pairs with the same rule: the last pair for a key wins.
     */
    public static <K, V> Map<K, V> N0(Iterable<? extends Pair<? extends K, ? extends V>> pairs) { return MapsKt.toMap(pairs); }

    public static <T> List<T> W(T element) { return CollectionsKt.listOf(element); }
    @SafeVarargs
    public static <T> List<T> X(T... elements) { return CollectionsKt.listOf(elements); }
    /**
     * Turns an expected entry count into a hash map initial capacity larger than the count, so
     * that many entries fit before a resize.
     */
    public static int Z(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
    public static <K, V> Map<K, V> a0(Pair<? extends K, ? extends V> pair) { return MapsKt.mapOf(pair); }

    /**
     * Throws NoSuchElementException on an empty input. W0 and X0 below return null instead.
     */
    public static <T> T first(Iterable<? extends T> items) { return CollectionsKt.first(items); }
    public static <T> T U0(Iterable<? extends T> items) { return CollectionsKt.first(items); }
    public static <T> T V0(List<? extends T> list) { return CollectionsKt.first(list); }
    public static <T> T W0(Iterable<? extends T> items) { return CollectionsKt.firstOrNull(items); }
    public static <T> T X0(List<? extends T> list) { return CollectionsKt.firstOrNull(list); }
    /**
     * Returns null for any index outside 0 until size. For example, index 3 on a 3-element list
     * gives null.
     */
    public static <T> T Y0(List<? extends T> list, int index) { return CollectionsKt.getOrNull(list, index); }
    public static <T> T g1(List<? extends T> list) { return CollectionsKt.lastOrNull(list); }
    /**
     * Returns null for an empty input.
     */
    public static <T extends Comparable<? super T>> T h1(Iterable<? extends T> items) { return CollectionsKt.maxOrNull(items); }
    /**
     * Skips the first n elements. A negative n throws IllegalArgumentException, and an n at or
     * beyond the size gives an empty list. For example, dropping 1 from [a, b, c] gives [b, c].
     */
    public static <T> List<T> drop(Iterable<? extends T> items, int n) { return CollectionsKt.drop(items, n); }
    public static <T> List<T> Q0(Iterable<? extends T> items, int n) { return CollectionsKt.drop(items, n); }
    /**
     * Keeps the first n elements. A negative n throws IllegalArgumentException.
     */
    public static <T> List<T> v1(Iterable<? extends T> items, int n) { return CollectionsKt.take(items, n); }
    public static <T> List<T> l1(Collection<? extends T> items, Iterable<? extends T> more) { return CollectionsKt.plus(items, more); }
    public static <T> List<T> o1(Iterable<? extends T> items) { return CollectionsKt.reversed(items); }
    public static <T extends Comparable<? super T>> List<T> t1(Iterable<? extends T> items) { return CollectionsKt.sorted(items); }
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(items, comparator); }
    public static <T> List<T> u1(Iterable<? extends T> items, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(items, comparator); }
    public static <T> List<T> D1(Collection<? extends T> items) { return CollectionsKt.toMutableList(items); }
    /**
     * Duplicates collapse into one element.
     */
    public static <T> HashSet<T> toHashSet(Iterable<? extends T> items) { return CollectionsKt.toHashSet(items); }
    /**
     * Pairs each element with its index, counted from 0. For example, [a, b] yields (0, a) and (1,
     * b).
     */
    public static <T> Iterable<IndexedValue<T>> G1(Iterable<? extends T> items) { return CollectionsKt.withIndex(items); }

    /** joinToString with the Kotlin defaults mask: bit 0 separator, 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform. */
    public static <T> String d1(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        return CollectionsKt.joinToString(items, (defaultsMask & 1) != 0 ? ", " : separator, (defaultsMask & 2) != 0 ? "" : prefix,
                (defaultsMask & 4) != 0 ? "" : postfix, (defaultsMask & 8) != 0 ? -1 : limit,
                (defaultsMask & 16) != 0 ? "..." : truncated, (defaultsMask & 32) != 0 ? null : transform);
    }
}
