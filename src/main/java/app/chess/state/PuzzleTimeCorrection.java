/*
 * Immutable record of a puzzle time adjustment: the time left before and after in milliseconds,
 * and a progress value before and after. equals compares all four fields. hashCode folds each long
 * into an int and converts each float with floatToIntBits, so equal values hash alike.
 */
package app.chess.state;

import checks.Preconditions;

import app.challenges.ChallengeViewHelpers;

public final class PuzzleTimeCorrection {

    public final long oldTimeLeftMs;
    public final long newTimeLeftMs;
    public final float oldProgress;
    public final float newProgress;

    /**
     * No range is enforced on the times or progress values.
     */
    public PuzzleTimeCorrection(long oldTimeLeftMs, long newTimeLeftMs, float oldProgress, float newProgress) {
        this.oldTimeLeftMs = oldTimeLeftMs;
        this.newTimeLeftMs = newTimeLeftMs;
        this.oldProgress = oldProgress;
        this.newProgress = newProgress;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PuzzleTimeCorrection)) {
            return false;
        }
        PuzzleTimeCorrection puzzleTimeCorrectionInfo = (PuzzleTimeCorrection)obj;
        if (this.oldTimeLeftMs != puzzleTimeCorrectionInfo.oldTimeLeftMs) {
            return false;
        }
        if (this.newTimeLeftMs != puzzleTimeCorrectionInfo.newTimeLeftMs) {
            return false;
        }
        if (!Preconditions.areEqual(this.oldProgress, puzzleTimeCorrectionInfo.oldProgress)) {
            return false;
        }
        if (!Preconditions.areEqual(this.newProgress, puzzleTimeCorrectionInfo.newProgress)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long oldTime = this.oldTimeLeftMs;
        long newTime = this.newTimeLeftMs;
        // Computed as ((h(old) × 31 + h(new)) × 31 + bits(oldProgress)) × 31 + bits(newProgress),
        // where h(x) is x ^ (x >>> 32) cast to int. For example, an old time of 1 with everything
        // else 0 gives 31 × 31 × 31 = 29791.
        return Float.floatToIntBits(this.newProgress) + (Float.floatToIntBits(this.oldProgress) + ((int)(oldTime ^ oldTime >>> 32) * 31
                + (int)(newTime ^ newTime >>> 32)) * 31) * 31;
    }

    public String toString() {
        // Prints the two times and then the two progress values, in field order.
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder("PuzzleTimeCorrectionInfo(oldTimeLeftMs=");
        stringBuilder.append(this.oldTimeLeftMs);
        stringBuilder.append(", newTimeLeftMs=");
        stringBuilder.append(this.newTimeLeftMs);
        stringBuilder.append(", oldProgress=");
        stringBuilder.append(this.oldProgress);
        stringBuilder.append(", newProgress=");
        stringBuilder.append(this.newProgress);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
