/*
 * Maps the integers 0 to 14 that name how a game ended to enum constants and back, with
 * UNRECOGNIZED holding -1. forNumber turns a number into its constant, and getNumber turns any
 * constant except UNRECOGNIZED back into its number.
 */
package Chess24.Protobuf.Legacy;

import com.google.protobuf.Internal;

public enum Tournament$EndedBy implements Internal.EnumLite {
    CHECKMATE(0),
    RESIGN(1),
    CLOCKFLAG(2),
    CLOCKFLAG_VS_INSUFFICENT_MATERIAL(3),
    DRAW_AGREED(4),
    INSUFFICENT_MATERIAL(5),
    REPETITION(6),
    NO_ACTION(7),
    STALEMATE(8),
    BOTH_FLAGS_DOWN(9),
    ABORTED(10),
    DISCONNECT_TIMEOUT(11),
    TOURNAMENT_NO_SHOW(12),
    TOURNAMENT_WITHDRAW(13),
    TOURNAMENT_BYE(14),
    /**
     * UNRECOGNIZED carries -1, which forNumber never maps, so no lookup returns it, and getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1);

    public final int number;

    private Tournament$EndedBy(int value) {
        this.number = value;
    }

    /**
     * Returns null rather than UNRECOGNIZED for any number outside 0 to 14, e.g. forNumber(15) or
     * forNumber(-1), so callers must check for null.
     */
    public static Tournament$EndedBy forNumber(int value) {
        switch (value) {
            case 0:
                return CHECKMATE;
            case 1:
                return RESIGN;
            case 2:
                return CLOCKFLAG;
            case 3:
                return CLOCKFLAG_VS_INSUFFICENT_MATERIAL;
            case 4:
                return DRAW_AGREED;
            case 5:
                return INSUFFICENT_MATERIAL;
            case 6:
                return REPETITION;
            case 7:
                return NO_ACTION;
            case 8:
                return STALEMATE;
            case 9:
                return BOTH_FLAGS_DOWN;
            case 10:
                return ABORTED;
            case 11:
                return DISCONNECT_TIMEOUT;
            case 12:
                return TOURNAMENT_NO_SHOW;
            case 13:
                return TOURNAMENT_WITHDRAW;
            case 14:
                return TOURNAMENT_BYE;
            default:
                return null;
        }
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // Every other constant returns its own number, e.g. STALEMATE gives 8.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
