package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A round in the short tournament list; no caller reads its fields, so it declares none. */
public final class Tournament$ShortRound extends GeneratedMessageLite<Tournament$ShortRound, Tournament$ShortRound.Builder> implements Tournament.ShortRoundOrBuilder {
    private static final Tournament$ShortRound DEFAULT_INSTANCE = new Tournament$ShortRound();
    private static volatile Parser<Tournament$ShortRound> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$ShortRound.class, DEFAULT_INSTANCE);
    }

    private Tournament$ShortRound() {
    }

    public static Tournament$ShortRound getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$ShortRound> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$ShortRound, Builder> implements Tournament.ShortRoundOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$ShortRound();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return PARSER != null ? PARSER : (PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }
}
