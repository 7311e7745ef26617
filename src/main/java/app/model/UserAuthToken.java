/*
 * Immutable token string paired with an expiry measured in uptime milliseconds, as its name
 * states; equality and hash use both fields.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final class UserAuthToken {

    public final String value;
    public final long expirationUptimeMillis;

    /**
     * value is required. expirationUptimeMillis is a primitive, so there is never a null expiry.
     */
    public UserAuthToken(String value, long expirationUptimeMillis) {
        Preconditions.checkNotNullParameter(value, "value");
        this.value = value;
        this.expirationUptimeMillis = expirationUptimeMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserAuthToken)) {
            return false;
        }
        UserAuthToken other = (UserAuthToken) o;
        if (!Preconditions.areEqual(value, other.value)) {
            return false;
        }
        return expirationUptimeMillis == other.expirationUptimeMillis;
    }

    @Override
    public int hashCode() {
        int result = value.hashCode() * 31;
        long expirationUptimeMillis = this.expirationUptimeMillis;
        // The value hash times 31, plus the expiry folded as (int)(x ^ x >>> 32); for an expiry of
        // 5000 that term is 5000.
        return result + (int) (expirationUptimeMillis ^ expirationUptimeMillis >>> 32);
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendLongAndClose(ChallengeViewHelpers.startBuilder("UserAuthToken(value=")
                .append(value).append(", expirationUptimeMillis="), expirationUptimeMillis, ')');
    }
}
