/*
 * Base for list iterators whose mutating operations all throw UnsupportedOperationException. It
 * also supplies forEachRemaining for both the desugared j$ Consumer and
 * java.util.function.Consumer.
 */
package app.billing2;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;
import java.util.ListIterator;

/** Read-only list iterator; all mutating operations throw. */
public abstract class UnmodifiableListIterator implements ListIterator, Iterator, j$.util.Iterator {
    @Override
    @Deprecated
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delegates to the desugared library's default loop, which calls next until hasNext is false.
     */
    @Override
    public void forEachRemaining(Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
    }

    /**
     * The platform Consumer is wrapped into the j$ type, so both overloads run the same default
     * loop.
     */
    @Override
    public void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, Consumer$VivifiedWrapper.convert(consumer));
    }
}
