/*
 * Key holding content items, a tag, a label, a code and a weight; hashing uses only the tag, code
 * and label.
 */
package app.data;

import java.util.List;

import app.play.callbacks.PlayHelpers;
import v2.ContentItem;

public class RecordKey {
	public final String code;
	public final List<ContentItem> items;
	public final char tag;
	public final String label;
	public final double weight;

	public RecordKey(List<ContentItem> list, char c, double d, double d2, String str, String str2) {
		this.items = list;
		this.tag = c;
		// The weight takes the second double argument; the first double is not stored.
		this.weight = d2;
		this.label = str;
		this.code = str2;
	}

	public static int combineHash(char c, String str, String str2) {
		int hash = PlayHelpers.combineStringHash(str, (c + 0) * 31, 31);
		// str2 must be non-null; its hash is added to the value combined from the tag and str.
		return str2.hashCode() + hash;
	}

	@Override
	public int hashCode() {
		return combineHash(this.tag, this.code, this.label);
	}
}
