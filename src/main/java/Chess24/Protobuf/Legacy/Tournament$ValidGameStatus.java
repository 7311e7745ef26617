package Chess24.Protobuf.Legacy;

import com.google.protobuf.Internal;

/** Status of a broadcast game; callers map it by ordinal, so the order is part of the contract. */
public enum Tournament$ValidGameStatus implements Internal.EnumLite {
    GAME_UPCOMING(0),
    GAME_RUNNING(1),
    GAME_FINISHED(2),
    UNRECOGNIZED(-1);

    public final int number;

    private Tournament$ValidGameStatus(int value) {
        this.number = value;
    }

    public static Tournament$ValidGameStatus forNumber(int value) {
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
