/*
 * Immutable value for one row of the challenge table. ChallengeDao's cursor mapping creates it,
 * and so do ChallengeStore.syncChallenges and SaveChallengesTask; the insert adapter binds it
 * field by field. equals and hashCode cover all six fields in the same order.
 */
package app.challenges3;

import com.torsaren.sdk.model.ChallengeType;

public final class ChallengeEntity {

    public final String id;
    public final String userId;
    public final String protoPayload;
    public final ChallengeType type;
    public final long date;
    public final boolean visited;

    /**
     * Each of the four reference arguments goes through checks.Preconditions.h with its field name
     * before it is assigned. date and visited are primitives and are not checked.
     */
    public ChallengeEntity(String str, String str2, String str3, ChallengeType challengeType, long j, boolean z) {
        checks.Preconditions.h(str, "id");
        checks.Preconditions.h(str2, "userId");
        checks.Preconditions.h(str3, "protoPayload");
        checks.Preconditions.h(challengeType, "type");
        id = str;
        userId = str2;
        protoPayload = str3;
        type = challengeType;
        date = j;
        visited = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChallengeEntity)) {
            return false;
        }
        ChallengeEntity challengeEntity = (ChallengeEntity) obj;
        if (!checks.Preconditions.a(id, challengeEntity.id)) {
            return false;
        }
        if (!checks.Preconditions.a(userId, challengeEntity.userId)) {
            return false;
        }
        if (!checks.Preconditions.a(protoPayload, challengeEntity.protoPayload)) {
            return false;
        }
        // type is an enum, so comparing by reference is enough.
        if (type != challengeEntity.type) {
            return false;
        }
        // Returns true only when both date and visited match. Every earlier field has already
        // matched to reach this line.
        return (date != challengeEntity.date || visited != challengeEntity.visited) ? false : true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, in the same order as equals. Long.hashCode(date)
        // XORs the high and low 32 bits, so a date of 5 adds 5. visited adds 1 or 0 last.
        return ((((((((((this.id.hashCode() * 31) + this.userId.hashCode()) * 31) + this.protoPayload.hashCode()) * 31) + this.type.hashCode()) * 31) + Long.hashCode(this.date)) * 31) + (this.visited ? 1 : 0));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChallengeEntity(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", protoPayload=");
        stringBuilder.append(this.protoPayload);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", visited=");
        stringBuilder.append(this.visited);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
