/*
 * Makes the same CompareUtil.compareNullable call as AscendingKeyComparator but with the two
 * entries' Integer keys swapped, so compare(a, b) here equals the ascending compare(b, a).
 */
package app.tournament;

import app.compare.CompareUtil;

import java.util.Comparator;
import java.util.Map;

public final class DescendingKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object t10, Object t11) {
        Map.Entry it = (Map.Entry) t10;
        Map.Entry it2 = (Map.Entry) t11;

        return CompareUtil.compareNullable((Integer) it2.getKey(), (Integer) it.getKey());
    }
}
