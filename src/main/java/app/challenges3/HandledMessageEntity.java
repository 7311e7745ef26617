/*
 * Immutable record of one handled message: its id, the user and a timestamp. Equality and hashing
 * cover all three fields. RoomHandledMessageDao binds these fields into the HandledMessage table.
 */
package app.challenges3;

public final class HandledMessageEntity {

    public final String messageId;
    public final String userId;
    public final long timestamp;

    /**
     * Both strings pass through checks.Preconditions.h with their names. The timestamp is not
     * checked, so any long is accepted.
     */
    public HandledMessageEntity(String str, String str2, long j) {
        checks.Preconditions.h(str, "id");
        checks.Preconditions.h(str2, "userId");
        messageId = str;
        userId = str2;
        timestamp = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HandledMessageEntity)) {
            return false;
        }
        HandledMessageEntity handledMessageEntity = (HandledMessageEntity) obj;
        if (!checks.Preconditions.a(messageId, handledMessageEntity.messageId)) {
            return false;
        }
        if (!checks.Preconditions.a(userId, handledMessageEntity.userId)) {
            return false;
        }
        return timestamp == handledMessageEntity.timestamp;
    }

    @Override
    public int hashCode() {
        // For example, with messageId hash 1, userId hash 2 and timestamp 0, the result is
        // (1*31+2)*31+0 = 1023.
        return (((messageId.hashCode() * 31) + userId.hashCode()) * 31) + Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("HandledMessageEntity(id=");
        stringBuilder.append(messageId);
        stringBuilder.append(", userId=");
        stringBuilder.append(userId);
        stringBuilder.append(", timestamp=");
        stringBuilder.append(timestamp);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
