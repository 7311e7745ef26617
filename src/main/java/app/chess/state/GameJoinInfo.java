/*
 * Immutable value holding the non-null session id of a joined game. Equality and hash come from
 * that id alone, so two infos with the same id are interchangeable.
 */
package app.chess.state;

import checks.Preconditions;

import app.challenges.ChallengeViewHelpers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameJoinInfo {
    @NotNull public final String sessionId;

    public GameJoinInfo(@NotNull String sessionId) {
        Preconditions.checkParameterIsNotNull(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GameJoinInfo)) {
            return false;
        }
        GameJoinInfo gameJoinInfo = (GameJoinInfo) object;
        if (!Preconditions.areEqual(this.sessionId, gameJoinInfo.sessionId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Matches String hashing, so equal ids give equal hashes.
        return this.sessionId.hashCode();
    }

    @NotNull
    public String toString() {
        // Prints the id inside GameJoinInfo(sessionId=…).
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("GameJoinInfo(sessionId="), this.sessionId, ')');
    }
}
