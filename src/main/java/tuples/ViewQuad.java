package tuples;

/** Four views of one list row, in the order the row's holder looks them up. */
public final class ViewQuad {
    public final Object first, second, third, fourth;

    public ViewQuad(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
