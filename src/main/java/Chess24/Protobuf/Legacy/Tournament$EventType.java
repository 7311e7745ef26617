/*
 * Converts event-kind wire numbers to constants and back; UNRECOGNIZED covers unknown numbers.
 */
package Chess24.Protobuf.Legacy;

import com.google.protobuf.Internal;

/** Kind of broadcast event; knockout events keep their rounds in FullTournament's knockout_rounds. */
public enum Tournament$EventType implements Internal.EnumLite {
    INDIVIDUAL(0),
    KNOCKOUT(1),
    UNRECOGNIZED(-1);

    public final int number;

    private Tournament$EventType(int value) {
        this.number = value;
    }

    /**
     * Indexes values() by number, so each known constant's ordinal must equal its number;
     * UNRECOGNIZED is ordinal 2, so 1 gives KNOCKOUT while 2 or -1 gives null.
     */
    public static Tournament$EventType forNumber(int value) {
        return value >= 0 && value < UNRECOGNIZED.ordinal() ? values()[value] : null;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
