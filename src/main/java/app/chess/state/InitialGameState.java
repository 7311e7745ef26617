/*
 * Immutable starting point of a game: its initial FEN, its current FEN and the moves already
 * played. Either FEN may be null, but the move list may not. equals, hashCode and toString use all
 * three fields.
 */
package app.chess.state;

import checks.Preconditions;

import app.challenges.ChallengeViewHelpers;

import java.util.List;

import com.torsaren.sdk.board.SimpleMove;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InitialGameState {

    public final String initialFen;
    public final String currentFen;
    @NotNull
    public final List<SimpleMove> moves;

    /**
     * Only moves is checked for null.
     */
    public InitialGameState(String initialFen, String currentFen, @NotNull List<SimpleMove> moves) {
        Preconditions.checkParameterIsNotNull(moves, "moves");
        this.initialFen = initialFen;
        this.currentFen = currentFen;
        // The caller's list is kept as is, so later changes to that list also change equality and
        // hash.
        this.moves = moves;
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InitialGameState)) {
            return false;
        }
        object = (InitialGameState)object;
        if (!Preconditions.areEqual(this.initialFen, ((InitialGameState)object).initialFen)) {
            return false;
        }
        if (!Preconditions.areEqual(this.currentFen, ((InitialGameState)object).currentFen)) {
            return false;
        }
        if (!Preconditions.areEqual(this.moves, ((InitialGameState)object).moves)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null FEN contributes 0; with both FENs null the hash equals moves.hashCode().
        int result = (this.initialFen != null ? this.initialFen.hashCode() : 0) * 31;
        int withCurrentFen = ((this.currentFen != null ? this.currentFen.hashCode() : 0) + result) * 31;
        return this.moves.hashCode() + withCurrentFen;
    }

    @NotNull
    public String toString() {
        // Prints both FENs and then the move list inside InitialGameState(…).
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("InitialGameState(initialFen=").append(this.initialFen)
                .append(", currentFen=").append(this.currentFen).append(", moves="), this.moves, ')');
    }
}
