package Chess24.Protobuf.Legacy;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Outer class of the legacy broadcast protos. The messages themselves are the top-level
 * Tournament$X classes beside it; this holds only the OrBuilder interfaces and the builder
 * marker those classes name as Tournament.X (src/main/proto/legacy/tournament.proto lists the types).
 */
public final class Tournament {
    private Tournament() {
    }

    /** Marks the builders' second constructor; only ever passed as null. */
    public static final class BuilderMarker {
        private BuilderMarker() {
        }
    }

    public interface KnockoutMatchOrBuilder extends MessageLiteOrBuilder {
    }

    public interface KnockoutRoundOrBuilder extends MessageLiteOrBuilder {
    }

    public interface LocalizedStringOrBuilder extends MessageLiteOrBuilder {
    }

    public interface ShortRoundOrBuilder extends MessageLiteOrBuilder {
    }

    public interface ShortTournamentOrBuilder extends MessageLiteOrBuilder {
    }

    public interface VideoOrBuilder extends MessageLiteOrBuilder {
    }
}
