/*
 * Value object for one cached game row, holding the ids, the serialized payload, the start and end
 * times and both players' countries. It provides field-by-field equality, hashing and a readable
 * toString, and RoomGameDao builds it from query rows.
 */
package app.gamecache;

import app.play.callbacks.PlayHelpers;

import app.challenges.ChallengeViewHelpers;

import checks.Preconditions;

public final class GameEntity {
    public final String blackCountry;
    public final long endDate;
    public final String gameId;
    public final String protoPayload;
    public final long startDate;
    public final String userId;
    public final String whiteCountry;

    /**
     * All five strings are checked for null under their parameter labels, while the two dates
     * accept any long; the DAO treats an endDate of 0 as an ongoing game.
     */
    public GameEntity(String gameId, String userId, String protoPayload, long startDate, long endDate, String whiteCountry, String blackCountry) {
        Preconditions.checkParameterNotNull(gameId, "id");
        Preconditions.checkParameterNotNull(userId, "userId");
        Preconditions.checkParameterNotNull(protoPayload, "protoPayload");
        Preconditions.checkParameterNotNull(whiteCountry, "whiteCountry");
        Preconditions.checkParameterNotNull(blackCountry, "blackCountry");
        this.gameId = gameId;
        this.userId = userId;
        this.protoPayload = protoPayload;
        this.startDate = startDate;
        this.endDate = endDate;
        this.whiteCountry = whiteCountry;
        this.blackCountry = blackCountry;
    }

    /**
     * Prints every field, including the whole protoPayload, in constructor order and closes with
     * ')'.
     */
    public String toString() {
        StringBuilder builder = ChallengeViewHelpers.builderOf("GameEntity(id=");
        builder.append(this.gameId);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", protoPayload=");
        builder.append(this.protoPayload);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(", whiteCountry=");
        builder.append(this.whiteCountry);
        builder.append(", blackCountry=");
        return ChallengeViewHelpers.appendAndClose(builder, this.blackCountry, ')');
    }

    /**
     * Folds all seven fields into the hash with multiplier 31, the same fields that equals()
     * compares, so equal entities always hash alike.
     */
    public int hashCode() {
        int i = this.gameId.hashCode() * 31;
        int hash = PlayHelpers.combineHash(this.userId, i, 31);
        int hash1 = PlayHelpers.combineHash(this.protoPayload, hash, 31);
        // Each long is folded to an int as start ^ (start >>> 32), because >>> binds tighter than
        // ^, which gives the same value as Long.hashCode.
        long start = this.startDate;
        long end = this.endDate;
        int hash2 = PlayHelpers.combineHash(this.whiteCountry, ((hash1 + (int) (start ^ start >>> 32)) * 31 + (int) (end ^ end >>> 32)) * 31, 31);
        return this.blackCountry.hashCode() + hash2;
    }

    /**
     * Returns false at the first field that differs; the two dates are compared as primitives, and
     * the strings go through Preconditions.areEqual.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameEntity)) {
            return false;
        }
        GameEntity gameEntity = (GameEntity) obj;
        if (!Preconditions.areEqual(this.gameId, gameEntity.gameId)) {
            return false;
        }
        if (!Preconditions.areEqual(this.userId, gameEntity.userId)) {
            return false;
        }
        if (!Preconditions.areEqual(this.protoPayload, gameEntity.protoPayload)) {
            return false;
        }
        if (this.startDate != gameEntity.startDate) {
            return false;
        }
        if (this.endDate != gameEntity.endDate) {
            return false;
        }
        return Preconditions.areEqual(this.whiteCountry, gameEntity.whiteCountry) && Preconditions.areEqual(this.blackCountry, gameEntity.blackCountry);
    }
}
