package app.feed2;

import app.common.Entry;

/**
 * Entry carrying an integer index that is fixed at construction.
 */
public final class IndexedEntry extends Entry {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }
}
