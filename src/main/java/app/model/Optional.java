/*
 * Minimal holder of a possibly-null value, where null means absent. Two holders are equal when
 * their values are equal, so all empty holders are equal to each other and hash to 0.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final class Optional<T> {

    public final T value;

    public Optional(T value) {
        this.value = value;
    }

    public final boolean isPresent() {
        return value != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The type argument is erased at runtime, so holders declared with different types compare
        // by value alone.
        if (!(o instanceof Optional)) {
            return false;
        }
        Optional<?> other = (Optional<?>) o;
        if (!Preconditions.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T value = this.value;
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.startBuilder("Optional(value=").append(value).append(')').toString();
    }
}
