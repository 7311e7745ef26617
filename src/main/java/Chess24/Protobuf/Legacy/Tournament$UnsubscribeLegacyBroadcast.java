package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

/** Asks the broadcast socket to stop sending updates for one model (game or tournament). */
public final class Tournament$UnsubscribeLegacyBroadcast extends GeneratedMessageLite<Tournament$UnsubscribeLegacyBroadcast, Tournament$UnsubscribeLegacyBroadcast.Builder> implements MessageLiteOrBuilder {
    private static final Tournament$UnsubscribeLegacyBroadcast DEFAULT_INSTANCE = new Tournament$UnsubscribeLegacyBroadcast();
    private static volatile Parser<Tournament$UnsubscribeLegacyBroadcast> PARSER;
    private String modelId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$UnsubscribeLegacyBroadcast.class, DEFAULT_INSTANCE);
    }

    private Tournament$UnsubscribeLegacyBroadcast() {
    }

    public String getModelId() {
        return modelId_;
    }

    public static Tournament$UnsubscribeLegacyBroadcast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$UnsubscribeLegacyBroadcast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Tournament$UnsubscribeLegacyBroadcast prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$UnsubscribeLegacyBroadcast, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setModelId(String value) {
            copyOnWrite();
            instance.modelId_ = Objects.requireNonNull(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$UnsubscribeLegacyBroadcast();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"modelId_"});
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
