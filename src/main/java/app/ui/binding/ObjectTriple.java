/*
 * Immutable holder of three untyped values that can be passed wherever a Tuple.Element is
 * expected.
 */
package app.ui.binding;

import util.Tuple;

public final class ObjectTriple implements Tuple.Element {
    public final Object first;
    public final Object second;
    public final Object third;

    public ObjectTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
