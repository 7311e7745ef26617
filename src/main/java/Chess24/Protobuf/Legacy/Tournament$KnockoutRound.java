package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class Tournament$KnockoutRound extends GeneratedMessageLite<Tournament$KnockoutRound, Tournament$KnockoutRound.KnockoutRoundBuilder> implements Tournament.KnockoutRoundOrBuilder {
    public static final int ROUND_FIELD_NUMBER = 1;
    private int round_;
    public static final int MATCHES_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Tournament$KnockoutMatch> matches_;
    private static final Tournament$KnockoutRound DEFAULT_INSTANCE = new Tournament$KnockoutRound();
    private static volatile Parser<Tournament$KnockoutRound> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$KnockoutRound.class, DEFAULT_INSTANCE);
    }

    private void clearRound() {
        round_ = 0;
    }

    private void setRound(int round) {
        round_ = round;
    }

    public int getRound() {
        return round_;
    }

    private void ensureMatchesIsMutable() {
        Internal.ProtobufList<Tournament$KnockoutMatch> tmp = matches_;
        if (!tmp.isModifiable()) {
            matches_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setMatches(int index, Tournament$KnockoutMatch value) {
        Objects.requireNonNull(value);
        ensureMatchesIsMutable();
        matches_.set(index, value);
    }

    private void addMatches(Tournament$KnockoutMatch value) {
        Objects.requireNonNull(value);
        ensureMatchesIsMutable();
        matches_.add(value);
    }

    private void addMatches(int index, Tournament$KnockoutMatch value) {
        Objects.requireNonNull(value);
        ensureMatchesIsMutable();
        matches_.add(index, value);
    }

    private void addAllMatches(Iterable<? extends Tournament$KnockoutMatch> values) {
        ensureMatchesIsMutable();
        AbstractMessageLite.addAll(values, matches_);
    }

    private void clearMatches() {
        matches_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeMatches(int index) {
        ensureMatchesIsMutable();
        matches_.remove(index);
    }

    public List<Tournament$KnockoutMatch> getMatchesList() {
        return matches_;
    }

    public List<? extends Tournament.KnockoutMatchOrBuilder> getMatchesOrBuilderList() {
        return matches_;
    }

    public int getMatchesCount() {
        return matches_.size();
    }

    public Tournament$KnockoutMatch getMatches(int index) {
        return matches_.get(index);
    }

    public Tournament.KnockoutMatchOrBuilder getMatchesOrBuilder(int index) {
        return matches_.get(index);
    }

    private Tournament$KnockoutRound() {
        matches_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static Tournament$KnockoutRound getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$KnockoutRound> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Tournament$KnockoutRound parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$KnockoutRound parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$KnockoutRound parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$KnockoutRound parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$KnockoutRound parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$KnockoutRound parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$KnockoutRound parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$KnockoutRound parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$KnockoutRound parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$KnockoutRound parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$KnockoutRound parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$KnockoutRound parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KnockoutRoundBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static KnockoutRoundBuilder newBuilder(Tournament$KnockoutRound prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = {"round_", "matches_", Tournament$KnockoutMatch.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u000b\u0002\u001b", objects);
            }
            case 3: {
                return new Tournament$KnockoutRound();
            }
            case 4: {
                return new KnockoutRoundBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<Tournament$KnockoutRound> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$KnockoutRound.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: throw new UnsupportedOperationException();
        }
    }

    public static final class KnockoutRoundBuilder extends GeneratedMessageLite.Builder<Tournament$KnockoutRound, Tournament$KnockoutRound.KnockoutRoundBuilder> implements Tournament.KnockoutRoundOrBuilder {
        public KnockoutRoundBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
