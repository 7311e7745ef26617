/*
 * Value object pairing a player with a float score and an int maximum score, equal only when all
 * three fields match.
 */
package app.tournament;

import checks.Preconditions;

public final class Standing {

    public final PlayerProfile playerInfo;
    public final float score;
    public final int maxScore;

    public Standing(PlayerProfile playerInfo, float score, int maxScore) {
        this.playerInfo = playerInfo;
        this.score = score;
        this.maxScore = maxScore;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Standing)) return false;

        Standing that = (Standing) other;
        if (!Preconditions.areEqual(playerInfo, that.playerInfo)) return false;
        if (!Preconditions.areEqual(score, that.score)) return false;
        if (maxScore != that.maxScore) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from 0 means the first step yields playerInfo.hashCode() alone, so playerInfo
        // must be non-null here. The score contributes its raw bits through Float.floatToIntBits,
        // so 0.0f and -0.0f hash differently.
        int hashcode = 0;
        hashcode = hashcode * 31 + playerInfo.hashCode();
        hashcode = hashcode * 31 + Float.floatToIntBits(score);
        hashcode = hashcode * 31 + maxScore;
        return hashcode;
    }

    @Override
    public String toString() {
        return "Standing(playerInfo=" + playerInfo + ", score=" + score + ", maxScore=" + maxScore + ')';
    }
}
