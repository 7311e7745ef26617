/*
 * Pairs a signed-in user with an optional auth token as an immutable value; equality, hash and
 * text all cover both fields.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;
import com.torsaren.sdk.model.SignedInUser;

public final class AuthorizationResult {

    public final SignedInUser user;
    public final UserAuthToken authToken;

    /**
     * user must be non-null and is checked here; authToken may be null, and the hash counts a null
     * token as 0.
     */
    public AuthorizationResult(SignedInUser user, UserAuthToken authToken) {
        Preconditions.checkNotNullParameter(user, "user");
        this.user = user;
        this.authToken = authToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizationResult)) {
            return false;
        }
        AuthorizationResult other = (AuthorizationResult) o;
        if (!Preconditions.areEqual(user, other.user)) {
            return false;
        }
        if (!Preconditions.areEqual(authToken, other.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the user hash times 31 plus the token hash, or plus 0 when there is no
        // token, so a result without a token hashes to 31 × the user hash.
        int result = user.hashCode() * 31;
        return (authToken == null ? 0 : authToken.hashCode()) + result;
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.startBuilder("AuthorizationResult(user=").append(user).append(", authToken=")
                .append(authToken).append(')').toString();
    }
}
