/*
 * Converts rule-set wire numbers to constants and back; UNRECOGNIZED covers unknown numbers.
 */
package Chess24.Protobuf.Legacy;

import com.google.protobuf.Internal;

/** Rules a broadcast game is played under. */
public enum Tournament$RuleSet implements Internal.EnumLite {
    CHESS(0),
    UNRECOGNIZED(-1);

    public final int number;

    private Tournament$RuleSet(int value) {
        this.number = value;
    }

    /**
     * UNRECOGNIZED is ordinal 1, so only 0 indexes values() and yields CHESS; any other number
     * returns null.
     */
    public static Tournament$RuleSet forNumber(int value) {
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
