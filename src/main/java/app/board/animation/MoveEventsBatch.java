/*
 * Groups everything one board update animates: single-piece moves, captures, groups of swapped
 * moves and whether the update is an undo. equals and hashCode cover all four fields.
 */
package app.board.animation;

import app.challenges.ChallengeViewHelpers;


import checks.Preconditions;

import java.util.List;

public final class MoveEventsBatch {
    public final List<CaptureEvent> captures;
    public final List<UnitMoveEvent> moves;
    public final List<List<UnitMoveEvent>> swappedMoves;
    public final boolean undo;

    /**
     * Only moves is null-checked, but hashCode also dereferences captures and swappedMoves, so
     * those must not be null either.
     */
    public MoveEventsBatch(List<UnitMoveEvent> moves, List<CaptureEvent> captures, List<? extends List<UnitMoveEvent>> swappedMoves, boolean undo) {
        Preconditions.checkParameterNotNull(moves, "moves");
        this.moves = moves;
        this.captures = captures;
        // An unchecked cast with no copy, so the batch shares the caller's list and sees any later
        // changes to it.
        this.swappedMoves = (List<List<UnitMoveEvent>>) (List) swappedMoves;
        this.undo = undo;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MoveEventsBatch)) {
            return false;
        }
        object = (MoveEventsBatch)object;
        if (!Preconditions.areEqual(this.moves, ((MoveEventsBatch)object).moves)) {
            return false;
        }
        if (!Preconditions.areEqual(this.captures, ((MoveEventsBatch)object).captures)) {
            return false;
        }
        if (!Preconditions.areEqual(this.swappedMoves, ((MoveEventsBatch)object).swappedMoves)) {
            return false;
        }
        return this.undo == ((MoveEventsBatch)object).undo;
    }

    @Override
    public int hashCode() {
        int n = this.moves.hashCode() * 31;
        n = (this.captures.hashCode() + n) * 31;
        n = (this.swappedMoves.hashCode() + n) * 31;
        int n2 = this.undo ? 1 : 0;
        // undo adds 1 or 0. For list hashes 1, 2 and 3 with undo true: ((1 × 31 + 2) × 31 + 3) ×
        // 31 + 1 = 31807.
        return n + (n2 != 0 ? 1 : n2);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ChallengeViewHelpers.startBuilder( "MoveEventsBatch(moves=");
        stringBuilder.append(this.moves);
        stringBuilder.append(", captures=");
        stringBuilder.append(this.captures);
        stringBuilder.append(", swappedMoves=");
        stringBuilder.append(this.swappedMoves);
        stringBuilder.append(", undo=");
        return ChallengeViewHelpers.appendAndClose(stringBuilder, this.undo, ')');
    }
}
