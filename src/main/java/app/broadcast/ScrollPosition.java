/*
 * Pair of an item index and its pixel offset, used to save and restore a horizontal list's scroll
 * position.
 */
package app.broadcast;

public final class ScrollPosition {

    public final int index;
    public final int offset;

    public ScrollPosition(final int index, final int offset) {
        this.index = index;
        this.offset = offset;
    }
}
