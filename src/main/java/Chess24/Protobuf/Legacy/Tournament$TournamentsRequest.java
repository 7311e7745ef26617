package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

/** Asks the broadcast socket for a page of the tournament list. */
public final class Tournament$TournamentsRequest extends GeneratedMessageLite<Tournament$TournamentsRequest, Tournament$TournamentsRequest.Builder> implements MessageLiteOrBuilder {
    private static final Tournament$TournamentsRequest DEFAULT_INSTANCE = new Tournament$TournamentsRequest();
    private static volatile Parser<Tournament$TournamentsRequest> PARSER;
    private String requestId_ = "";
    private int offset_;
    private int limit_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$TournamentsRequest.class, DEFAULT_INSTANCE);
    }

    private Tournament$TournamentsRequest() {
    }

    public String getRequestId() {
        return requestId_;
    }

    public int getOffset() {
        return offset_;
    }

    public int getLimit() {
        return limit_;
    }

    public static Tournament$TournamentsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$TournamentsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Tournament$TournamentsRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$TournamentsRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            instance.requestId_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setOffset(int value) {
            copyOnWrite();
            instance.offset_ = value;
            return this;
        }

        public Builder setLimit(int value) {
            copyOnWrite();
            instance.limit_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$TournamentsRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004", new Object[] {"requestId_", "offset_", "limit_"});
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
