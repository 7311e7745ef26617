/*
 * Immutable pairing of a User with a flag telling whether the sign-in is as a regular user;
 * equality, hash and text use both fields.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import checks.Preconditions;

public final class UserInfo {

    public final User user;
    public final boolean signedInAsRegularUser;

    public UserInfo(User user, boolean signedInAsRegularUser) {
        Preconditions.checkNotNullParameter(user, "user");
        this.user = user;
        this.signedInAsRegularUser = signedInAsRegularUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) o;
        if (!Preconditions.areEqual(user, other.user)) {
            return false;
        }
        return signedInAsRegularUser == other.signedInAsRegularUser;
    }

    @Override
    public int hashCode() {
        // The user hash times 31, plus 1 when signedInAsRegularUser is true or plus 0 otherwise,
        // so the two flag values for the same user hash exactly 1 apart.
        int result = user.hashCode() * 31;
        return result + (signedInAsRegularUser ? 1 : 0);
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("UserInfo(user=").append(user)
                .append(", signedInAsRegularUser="), signedInAsRegularUser, ')');
    }
}
