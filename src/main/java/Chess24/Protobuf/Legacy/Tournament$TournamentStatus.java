package Chess24.Protobuf.Legacy;

import com.google.protobuf.Internal;

/** Status of a broadcast tournament; callers map it by ordinal, so the order is part of the contract. */
public enum Tournament$TournamentStatus implements Internal.EnumLite {
    UPCOMING(0),
    RUNNING(1),
    PAUSED(2),
    FINISHED(3),
    UNRECOGNIZED(-1);

    public final int number;

    private Tournament$TournamentStatus(int value) {
        this.number = value;
    }

    public static Tournament$TournamentStatus forNumber(int value) {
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
