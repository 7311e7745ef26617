/*
 * Immutable record of a string with its float width and height.
 */
package app.data;

public class TextMetrics {
	public final float width;
	public final float height;
	public final String text;

	public TextMetrics(String text2, float width2, float height2) {
		this.text = text2;
		this.width = width2;
		this.height = height2;
	}
}
