package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/** A tournament player's result per round, keyed by round number. */
public final class Tournament$PlayerRounds extends GeneratedMessageLite<Tournament$PlayerRounds, Tournament$PlayerRounds.Builder> implements MessageLiteOrBuilder {
    private static final Tournament$PlayerRounds DEFAULT_INSTANCE = new Tournament$PlayerRounds();
    private static volatile Parser<Tournament$PlayerRounds> PARSER;
    private MapFieldLite<Integer, Tournament$Match> rounds_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$PlayerRounds.class, DEFAULT_INSTANCE);
    }

    private Tournament$PlayerRounds() {
    }

    public Map<Integer, Tournament$Match> getRoundsMap() {
        return Collections.unmodifiableMap(rounds_);
    }

    private Map<Integer, Tournament$Match> getMutableRoundsMap() {
        if (!rounds_.isMutable()) {
            rounds_ = rounds_.mutableCopy();
        }
        return rounds_;
    }

    public static Tournament$PlayerRounds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$PlayerRounds> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Tournament$PlayerRounds prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$PlayerRounds, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder putRounds(int key, Tournament$Match value) {
            copyOnWrite();
            instance.getMutableRoundsMap().put(key, value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$PlayerRounds();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[] {"rounds_",
                        MapEntryLite.newDefaultInstance(WireFormat.FieldType.UINT32, 0, WireFormat.FieldType.MESSAGE, Tournament$Match.getDefaultInstance())});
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
