package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

/** Asks the broadcast socket for one full tournament. */
public final class Tournament$TournamentRequest extends GeneratedMessageLite<Tournament$TournamentRequest, Tournament$TournamentRequest.Builder> implements MessageLiteOrBuilder {
    private static final Tournament$TournamentRequest DEFAULT_INSTANCE = new Tournament$TournamentRequest();
    private static volatile Parser<Tournament$TournamentRequest> PARSER;
    private String id_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$TournamentRequest.class, DEFAULT_INSTANCE);
    }

    private Tournament$TournamentRequest() {
    }

    public String getId() {
        return id_;
    }

    public static Tournament$TournamentRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$TournamentRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Tournament$TournamentRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$TournamentRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(String value) {
            copyOnWrite();
            instance.id_ = Objects.requireNonNull(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$TournamentRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"id_"});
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
