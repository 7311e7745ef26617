/*
 * Immutable pair of flags that says whether a description is extended and whether the change
 * should animate, compared by value.
 */
package app.broadcast;

public final class DescriptionAnimationData {
    public final boolean isExtended;

    public final boolean shouldAnimate;

    public DescriptionAnimationData(boolean isExtended, boolean shouldAnimate) {

        this.isExtended = isExtended;

        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof DescriptionAnimationData
                && isExtended == ((DescriptionAnimationData) other).isExtended
                && shouldAnimate == ((DescriptionAnimationData) other).shouldAnimate);

    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0. For example, extended true and animate false give 1 * 31 + 0
        // = 31, while false and true give 1.
        int result = isExtended ? 1 : 0;

        return result * 31 + (shouldAnimate ? 1 : 0);

    }

    @Override
    public String toString() {
        return "DescriptionAnimationData(isExtended=" + isExtended
                + ", shouldAnimate=" + shouldAnimate + ')';

    }
}
