/*
 * Bidirectional read-only iterator over a zzu list. It checks the start index with
 * FenUtils.checkPositionIndex and records the list size once, at construction. A size change after
 * that is not seen by hasNext.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.zzu;
import app.util.FenUtils;

import java.util.NoSuchElementException;

public final class ListIndexIterator extends UnmodifiableListIterator {
    public final int size;
    public int cursor;
    public final zzu list;

    public ListIndexIterator(zzu list, int index) {
        int size = list.size();
        FenUtils.checkPositionIndex(index, size, "index");
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The cursor sits between elements. next returns the element at the cursor and then
        // advances, while previous steps back first. With size 3 and cursor 0, next returns
        // element 0 and leaves the cursor at 1, and previous then returns element 0 again.
        int i = this.cursor;
        this.cursor = i + 1;
        return this.list.get(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor - 1;
        this.cursor = i;
        return this.list.get(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }
}
