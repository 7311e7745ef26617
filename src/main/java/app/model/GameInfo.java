/*
 * Immutable snapshot of one game: its id, status, starting and current FEN, the move list, the
 * rules, the rated flag and one GamePlayerInfo per side. getPlayerInfo picks a side's info by
 * colour. equals, hashCode and toString cover the nine constructor fields. The mutable dirty flag
 * sits outside that contract, so flipping it never changes equality or the hash.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import app.play.callbacks.PlayHelpers;
import checks.Preconditions;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.model.GameRules;

import java.util.List;

public final class GameInfo {

    public final String id;
    public final GameStatus2 status;
    public final String initialFen;
    public final String currentFen;
    public final List<SimpleMove> moves;
    public final GameRules rules;
    public final boolean isRated;
    public final GamePlayerInfo whitePlayerInfo;
    public final GamePlayerInfo blackPlayerInfo;

    /**
     * This is the only mutable field, and it is left out of equals, hashCode and toString. It can
     * change while the object is held in a hash-based collection without changing which bucket the
     * object belongs to.
     */
    public boolean dirty;

    public GameInfo(
            String id,
            GameStatus2 status,
            String initialFen,
            String currentFen,
            List<SimpleMove> moves,
            GameRules rules,
            boolean isRated,
            GamePlayerInfo whitePlayerInfo,
            GamePlayerInfo blackPlayerInfo) {
        // Only id, currentFen and moves are null-checked. The moves list is kept by reference, so
        // later changes to that list show through here.
        Preconditions.checkNotNullParameter(id, "id");
        Preconditions.checkNotNullParameter(currentFen, "currentFen");
        Preconditions.checkNotNullParameter(moves, "moves");
        this.id = id;
        this.status = status;
        this.initialFen = initialFen;
        this.currentFen = currentFen;
        this.moves = moves;
        this.rules = rules;
        this.isRated = isRated;
        this.whitePlayerInfo = whitePlayerInfo;
        this.blackPlayerInfo = blackPlayerInfo;
    }

    /**
     * Any colour other than WHITE, null included, returns blackPlayerInfo.
     */
    public final GamePlayerInfo getPlayerInfo(PieceColor color) {
        return color == PieceColor.WHITE ? whitePlayerInfo : blackPlayerInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameInfo)) {
            return false;
        }
        GameInfo other = (GameInfo) o;
        if (!Preconditions.areEqual(id, other.id)) {
            return false;
        }
        if (!Preconditions.areEqual(status, other.status)) {
            return false;
        }
        if (!Preconditions.areEqual(initialFen, other.initialFen)) {
            return false;
        }
        if (!Preconditions.areEqual(currentFen, other.currentFen)) {
            return false;
        }
        if (!Preconditions.areEqual(moves, other.moves)) {
            return false;
        }
        // rules is compared by reference, not with equals.
        if (rules != other.rules) {
            return false;
        }
        if (isRated != other.isRated) {
            return false;
        }
        if (!Preconditions.areEqual(whitePlayerInfo, other.whitePlayerInfo)) {
            return false;
        }
        if (!Preconditions.areEqual(blackPlayerInfo, other.blackPlayerInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is added to the running result and the sum is multiplied by 31, in the same
        // order that equals checks the fields. isRated adds 1 or 0; for example, with the running
        // result r before it and isRated true, that step yields (r + 1) × 31. blackPlayerInfo is
        // added last without a final multiply.
        int result = id.hashCode() * 31;
        result = (status.hashCode() + result) * 31;
        result = PlayHelpers.addStringHash(initialFen, result, 31);
        result = PlayHelpers.addStringHash(currentFen, result, 31);
        result = PlayHelpers.addListHash(moves, result, 31);
        result = (rules.hashCode() + result) * 31;
        result = (result + (isRated ? 1 : 0)) * 31;
        result = (whitePlayerInfo.hashCode() + result) * 31;
        return blackPlayerInfo.hashCode() + result;
    }

    @Override
    public String toString() {
        return ChallengeViewHelpers.startBuilder("GameInfo(id=").append(id).append(", status=").append(status)
                .append(", initialFen=").append(initialFen).append(", currentFen=").append(currentFen)
                .append(", moves=").append(moves).append(", rules=").append(rules).append(", isRated=")
                .append(isRated).append(", whitePlayerInfo=").append(whitePlayerInfo).append(", blackPlayerInfo=")
                .append(blackPlayerInfo).append(')').toString();
    }
}
