/*
 * Immutable account details tied to an external token: optional given and family names, and a
 * required email, keycloakUserId and refreshToken. Equality, hashing and text cover all five
 * fields in declaration order, so two instances match only when every field matches.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import app.play.callbacks.PlayHelpers;
import checks.Preconditions;

public final class ExternalTokenAccountInfo {

    public final String givenName;
    public final String familyName;
    public final String email;
    public final String keycloakUserId;
    public final String refreshToken;

    public ExternalTokenAccountInfo(
            String givenName, String familyName, String email, String keycloakUserId, String refreshToken) {
        // Only the last three fields are checked; givenName and familyName may be null and are
        // stored as given.
        Preconditions.checkNotNullParameter(email, "email");
        Preconditions.checkNotNullParameter(keycloakUserId, "keycloakUserId");
        Preconditions.checkNotNullParameter(refreshToken, "refreshToken");
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.keycloakUserId = keycloakUserId;
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalTokenAccountInfo)) {
            return false;
        }
        ExternalTokenAccountInfo other = (ExternalTokenAccountInfo) o;
        if (!Preconditions.areEqual(givenName, other.givenName)) {
            return false;
        }
        if (!Preconditions.areEqual(familyName, other.familyName)) {
            return false;
        }
        if (!Preconditions.areEqual(email, other.email)) {
            return false;
        }
        if (!Preconditions.areEqual(keycloakUserId, other.keycloakUserId)) {
            return false;
        }
        if (!Preconditions.areEqual(refreshToken, other.refreshToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31. A null givenName starts the
        // result at 0, the helper receives the running result and 31 for each of the middle three
        // fields, and refreshToken is added last with no null guard because the constructor
        // requires it.
        int result = (givenName == null ? 0 : givenName.hashCode()) * 31;
        result = PlayHelpers.addStringHash(familyName, result, 31);
        result = PlayHelpers.addStringHash(email, result, 31);
        result = PlayHelpers.addStringHash(keycloakUserId, result, 31);
        return refreshToken.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, refreshToken included, inside
        // ExternalTokenAccountInfo(...).
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("ExternalTokenAccountInfo(givenName=")
                .append(givenName).append(", familyName=").append(familyName).append(", email=").append(email)
                .append(", keycloakUserId=").append(keycloakUserId).append(", refreshToken="), refreshToken, ')');
    }
}
