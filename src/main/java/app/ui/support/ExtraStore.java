/*
 * Keeps arbitrary values by string key; put replaces any earlier value.
 */
package app.ui.support;

import java.util.HashMap;

public final class ExtraStore {

	public final HashMap<String, Object> values = new HashMap<>();

	public final void put(String key, Object data) {
		values.put(key, data);
	}
}
