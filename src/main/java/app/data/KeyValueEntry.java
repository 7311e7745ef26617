/*
 * Immutable triple of strings; the constructor stores its first three arguments in order.
 */
package app.data;

public class KeyValueEntry {
	public final String key;
	public final String value;
	public final String category;

	public KeyValueEntry(String key2, String key, String value, float count2) {
		this.key = key2;
		this.value = key;
		this.category = value;
	}
}
