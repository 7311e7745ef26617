/*
 * Immutable description of one puzzle: its starting FEN and piece list, the side played, the
 * solution state and a selected flag. copy$default builds a modified copy by taking each field
 * from either a source instance or the given arguments, as chosen by a bit mask. equals, hashCode
 * and toString cover all five fields.
 */
package app.chess.state;

import app.challenges.ChallengeViewHelpers;


import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.PieceInfo;
import com.torsaren.sdk.game.PuzzleSolutionState;

import java.util.List;
import java.util.Objects;

public final class PuzzleInfo {
    public final String initialFen;
    public final List<PieceInfo> initialPiecesInfo;
    public final PieceColor playingAs;
    public final PuzzleSolutionState solutionState;
    public final boolean selected;

    public PuzzleInfo(String initialFen, List<PieceInfo> initialPiecesInfo, PieceColor playingAs, PuzzleSolutionState solutionState, boolean selected) {
        // solutionState is stored without the check applied to the other three references;
        // copy$default does check it before building.
        checks.Preconditions.h(initialFen, "initialFen");
        checks.Preconditions.h(initialPiecesInfo, "initialPiecesInfo");
        checks.Preconditions.h(playingAs, "playingAs");
        this.initialFen = initialFen;
        this.initialPiecesInfo = initialPiecesInfo;
        this.playingAs = playingAs;
        this.solutionState = solutionState;
        this.selected = selected;
    }

    // Set bits in defaultsMask take the value from source; clear bits take the value from the arguments
    public static PuzzleInfo copy$default(PuzzleInfo source, String initialFen, List initialPiecesInfo, PieceColor playingAs, PuzzleSolutionState solutionState, boolean selected, int defaultsMask) {
        // Bits 1, 2, 4, 8 and 0x10 map to initialFen, initialPiecesInfo, playingAs, solutionState
        // and selected. For example, mask 0x11 keeps the source's FEN and selected flag and takes
        // the other three from the arguments.
        String fen = (defaultsMask & 1) != 0 ? source.initialFen : initialFen;
        List<PieceInfo> pieces = (defaultsMask & 2) != 0 ? source.initialPiecesInfo : initialPiecesInfo;
        PieceColor color = (defaultsMask & 4) != 0 ? source.playingAs : playingAs;
        PuzzleSolutionState state = (defaultsMask & 8) != 0 ? source.solutionState : solutionState;
        boolean isSelected = (defaultsMask & 0x10) != 0 ? source.selected : selected;
        // A null source fails with NullPointerException either here or earlier, when a set bit
        // reads one of its fields.
        Objects.requireNonNull(source);
        checks.Preconditions.h(fen, "initialFen");
        checks.Preconditions.h(pieces, "initialPiecesInfo");
        checks.Preconditions.h(color, "playingAs");
        checks.Preconditions.h(state, "solutionState");
        return new PuzzleInfo(fen, pieces, color, state, isSelected);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PuzzleInfo)) {
            return false;
        }
        PuzzleInfo puzzleInfo = (PuzzleInfo) object;
        if (!checks.Preconditions.a(this.initialFen, puzzleInfo.initialFen)) {
            return false;
        }
        if (!checks.Preconditions.a(this.initialPiecesInfo, puzzleInfo.initialPiecesInfo)) {
            return false;
        }
        // playingAs and solutionState are compared by reference, and selected by value.
        if (this.playingAs != puzzleInfo.playingAs) {
            return false;
        }
        if (this.solutionState != puzzleInfo.solutionState) {
            return false;
        }
        return this.selected == puzzleInfo.selected;
    }

    @Override
    public int hashCode() {
        PuzzleInfo puzzleInfo = this;
        // Seeds with the initialFen hash times 31 and folds in the pieces list. Then it adds playingAs, solutionState and selected with
        // factor 31, matching the fields equals compares.
        int listHash = (puzzleInfo.initialFen.hashCode() * 31 + puzzleInfo.initialPiecesInfo.hashCode()) * 31;
        // solutionState must be non-null here, since its hashCode is called directly.
        return ((((puzzleInfo.playingAs.hashCode() + listHash) * 31) + puzzleInfo.solutionState.hashCode()) * 31) + (puzzleInfo.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("PuzzleInfo(initialFen=").append(this.initialFen)
                .append(", initialPiecesInfo=").append(this.initialPiecesInfo).append(", playingAs=").append(this.playingAs)
                .append(", solutionState=").append(this.solutionState).append(", selected="), this.selected, ')');
    }
}
