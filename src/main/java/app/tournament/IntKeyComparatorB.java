/*
 * Compares two map entries by casting both keys to Integer and returning the shared helper's
 * result for them.
 */
package app.tournament;

import java.util.Comparator;
import java.util.Map;

public final class IntKeyComparatorB<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return app.compare.CompareUtil.b((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
    }
}
