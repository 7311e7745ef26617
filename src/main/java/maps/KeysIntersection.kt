package maps

/** Keys present in both maps whose two values satisfy [predicate]. */
fun <K, V> keysIntersection(first: Map<K, V>, second: Map<K, V>, predicate: (V, V) -> Boolean): Set<K> =
    first.keys.filterTo(LinkedHashSet()) { it in second && predicate(first.getValue(it), second.getValue(it)) }
