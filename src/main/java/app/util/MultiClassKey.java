/*
 * Groups up to three classes into one value for use as a hash key, with equality and hash taken
 * over all of them.
 */
package app.util;

import app.challenges.ChallengeViewHelpers;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(final Class<?> first, final Class<?> second, final Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Because getClass() is compared exactly, an instance of a subclass never equals a
        // MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        final MultiClassKey that = (MultiClassKey) o;

        // first and second are dereferenced directly, so both must be set before equals or
        // hashCode is called; only third may be null.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third hashes as 0. Changing any public field after the key is stored in a hash
        // map changes its hash.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.newStringBuilder("MultiClassKey{first=").append(first)
                .append(", second=").append(second).append('}').toString();
    }
}
