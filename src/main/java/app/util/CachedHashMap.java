package app.util;

import app.collection.IndexedMap;
import app.collection.SimpleIndexedMap;

/**
 * Map that caches its hash code and forgets it whenever its contents change.
 */
public final class CachedHashMap<K, V> extends IndexedMap<K, V> {
    /**
     * Zero means "not computed yet"; a map whose real hash is 0 recomputes on every call.
     */
    public int cachedHashCode;

    @Override
    public void clear() {
        cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Computed lazily, so every mutator must reset the cache to zero first.
        if(cachedHashCode == 0) cachedHashCode = super.hashCode();
        return cachedHashCode;
    }

    @Override
    public void putAll(SimpleIndexedMap<? extends K, ? extends V> map) {
        cachedHashCode = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHashCode = 0;
        // values sit at the odd slots of the interleaved key/value array
        index = (index << 1) + 1;
        // This writes the array directly, so the cache is reset above instead of in the
        // superclass.
        V old = (V) array[index];
        array[index] = value;
        return old;
    }

    @Override
    public V put(K key, V value) {
        cachedHashCode = 0;
        return super.put(key, value);
    }
}
