/*
 * Orders map entries by their Integer keys through CompareUtil.compareNullable, passing the first
 * entry's key first; the entries' values are ignored.
 */
package app.tournament;

import app.compare.CompareUtil;

import java.util.Comparator;
import java.util.Map;

public final class AscendingKeyComparator<T> implements Comparator {
	@Override
	public final int compare(Object t10, Object t11) {
		Map.Entry it = (Map.Entry) t10;
		Map.Entry it2 = (Map.Entry) t11;
		return CompareUtil.compareNullable((Integer) it.getKey(), (Integer) it2.getKey());
	}
}
