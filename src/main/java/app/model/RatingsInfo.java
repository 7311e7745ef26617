/*
 * Immutable bundle of four integer lists named bullet, blitz, rapid and classical, plus start and
 * end timestamps in milliseconds. Equality compares all six fields in that order, the lists by
 * their own equals. The hash mixes the fields in the same order with multiplier 31.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import app.play.callbacks.PlayHelpers;
import checks.Preconditions;

import java.util.List;

public final class RatingsInfo {

    public final List<Integer> bullet;
    public final List<Integer> blitz;
    public final List<Integer> rapid;
    public final List<Integer> classical;

    public final long startTimestampMs;
    public final long endTimestampMs;

    public RatingsInfo(
            List<Integer> bullet,
            List<Integer> blitz,
            List<Integer> rapid,
            List<Integer> classical,
            long startTimestampMs,
            long endTimestampMs) {
        // All four lists are required and kept by reference. The timestamps are primitives, so
        // they can never be null, and no check relates start to end.
        Preconditions.checkNotNullParameter(bullet, "bullet");
        Preconditions.checkNotNullParameter(blitz, "blitz");
        Preconditions.checkNotNullParameter(rapid, "rapid");
        Preconditions.checkNotNullParameter(classical, "classical");
        this.bullet = bullet;
        this.blitz = blitz;
        this.rapid = rapid;
        this.classical = classical;
        this.startTimestampMs = startTimestampMs;
        this.endTimestampMs = endTimestampMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RatingsInfo)) {
            return false;
        }
        RatingsInfo other = (RatingsInfo) o;
        if (!Preconditions.areEqual(bullet, other.bullet)) {
            return false;
        }
        if (!Preconditions.areEqual(blitz, other.blitz)) {
            return false;
        }
        if (!Preconditions.areEqual(rapid, other.rapid)) {
            return false;
        }
        if (!Preconditions.areEqual(classical, other.classical)) {
            return false;
        }
        if (startTimestampMs != other.startTimestampMs) {
            return false;
        }
        return endTimestampMs == other.endTimestampMs;
    }

    @Override
    public int hashCode() {
        int result = bullet.hashCode() * 31;
        result = PlayHelpers.addListHash(blitz, result, 31);
        result = PlayHelpers.addListHash(rapid, result, 31);
        result = PlayHelpers.addListHash(classical, result, 31);
        long startTimestampMs = this.startTimestampMs;
        long endTimestampMs = this.endTimestampMs;
        // Each timestamp is folded to an int as (int)(t ^ t >>> 32), which matches Long.hashCode.
        // For endTimestampMs = 1000 that term is 1000, and it is added after the running result is
        // multiplied by 31.
        return (result + (int) (startTimestampMs ^ startTimestampMs >>> 32)) * 31
                + (int) (endTimestampMs ^ endTimestampMs >>> 32);
    }

    @Override
    public String toString() {
        // The last value and the closing ')' are passed to appendLongAndClose instead of being
        // appended inline.
        return ChallengeViewHelpers.appendLongAndClose(ChallengeViewHelpers.startBuilder("RatingsInfo(bullet=")
                .append(bullet).append(", blitz=").append(blitz).append(", rapid=").append(rapid)
                .append(", classical=").append(classical).append(", startTimestampMs=").append(startTimestampMs)
                .append(", endTimestampMs="), endTimestampMs, ')');
    }
}
