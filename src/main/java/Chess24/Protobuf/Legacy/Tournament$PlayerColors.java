package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

/** Player ids of the two sides of a broadcast game. */
public final class Tournament$PlayerColors extends GeneratedMessageLite<Tournament$PlayerColors, Tournament$PlayerColors.Builder> implements MessageLiteOrBuilder {
    private static final Tournament$PlayerColors DEFAULT_INSTANCE = new Tournament$PlayerColors();
    private static volatile Parser<Tournament$PlayerColors> PARSER;
    private String white_ = "";
    private String black_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$PlayerColors.class, DEFAULT_INSTANCE);
    }

    private Tournament$PlayerColors() {
    }

    public String getWhite() {
        return white_;
    }

    public String getBlack() {
        return black_;
    }

    public static Tournament$PlayerColors getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$PlayerColors> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Tournament$PlayerColors prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$PlayerColors, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setWhite(String value) {
            copyOnWrite();
            instance.white_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setBlack(String value) {
            copyOnWrite();
            instance.black_ = Objects.requireNonNull(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$PlayerColors();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[] {"white_", "black_"});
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
