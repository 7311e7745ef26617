package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/** One round of a knockout event: its matches keyed by match number. */
public final class Tournament$FullKnockoutRound extends GeneratedMessageLite<Tournament$FullKnockoutRound, Tournament$FullKnockoutRound.FullKnockoutRoundBuilder> implements MessageLiteOrBuilder {
    private static final Tournament$FullKnockoutRound DEFAULT_INSTANCE = new Tournament$FullKnockoutRound();
    private static volatile Parser<Tournament$FullKnockoutRound> PARSER;
    private MapFieldLite<Integer, Tournament$FullMatch> matches_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$FullKnockoutRound.class, DEFAULT_INSTANCE);
    }

    private Tournament$FullKnockoutRound() {
    }

    public Map<Integer, Tournament$FullMatch> getMatchesMap() {
        return Collections.unmodifiableMap(matches_);
    }

    // Public like FullTournament.getMutableKnockoutRoundsMap: callers write through a builder's copy.
    public Map<Integer, Tournament$FullMatch> getMutableMatchesMap() {
        if (!matches_.isMutable()) {
            matches_ = matches_.mutableCopy();
        }
        return matches_;
    }

    public static Tournament$FullKnockoutRound getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$FullKnockoutRound> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FullKnockoutRoundBuilder newBuilder() {
        return (FullKnockoutRoundBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FullKnockoutRoundBuilder newBuilder(Tournament$FullKnockoutRound prototype) {
        return (FullKnockoutRoundBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class FullKnockoutRoundBuilder extends GeneratedMessageLite.Builder<Tournament$FullKnockoutRound, FullKnockoutRoundBuilder> implements MessageLiteOrBuilder {
        private FullKnockoutRoundBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public FullKnockoutRoundBuilder putMatches(int key, Tournament$FullMatch value) {
            copyOnWrite();
            instance.getMutableMatchesMap().put(key, value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$FullKnockoutRound();
            case NEW_BUILDER:
                return new FullKnockoutRoundBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[] {"matches_",
                        MapEntryLite.newDefaultInstance(WireFormat.FieldType.UINT32, 0, WireFormat.FieldType.MESSAGE, Tournament$FullMatch.getDefaultInstance())});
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
