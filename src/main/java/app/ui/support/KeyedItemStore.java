package app.ui.support;

import java.util.LinkedHashMap;
import java.util.Map;

import checks.Preconditions;

/** Holds items under generated integer keys until they are taken. */
public final class KeyedItemStore {
	/**
	 * Insertion-ordered. take removes the entry, so a key yields its item once and null
	 * afterwards.
	 */
	public final Map<Integer, Object> items = new LinkedHashMap<>();
	/** Next key to hand out; 0 is never used as a key. */
	public int nextId = 1;

	//region Outgoing items
	public final <T> T take(int key) {
		//noinspection unchecked
		return (T)items.remove(key);
	}
	//endregion

	//region Incoming items
	public final int store(Object item) {
		Preconditions.h(item, "item");
		int itemId = nextId++;
		// id == 0 not allowed
		if (itemId == 0) itemId = nextId++;
		items.put(itemId, item);
		return itemId;
	}

}
