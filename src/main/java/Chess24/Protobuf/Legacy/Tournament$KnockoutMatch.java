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

public final class Tournament$KnockoutMatch extends GeneratedMessageLite<Tournament$KnockoutMatch, Tournament$KnockoutMatch.KnockoutMatchBuilder> implements Tournament.KnockoutMatchOrBuilder {
    public static final int MATCH_FIELD_NUMBER = 1;
    private int match_;
    public static final int GAMES_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Tournament$ShortRound> games_;
    private static final Tournament$KnockoutMatch DEFAULT_INSTANCE = new Tournament$KnockoutMatch();
    private static volatile Parser<Tournament$KnockoutMatch> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$KnockoutMatch.class, DEFAULT_INSTANCE);
    }

    private void clearMatch() {
        match_ = 0;
    }

    private void setMatch(int match) {
        match_ = match;
    }

    public int getMatch() {
        return match_;
    }

    private void ensureGamesIsMutable() {
        Internal.ProtobufList<Tournament$ShortRound> tmp = games_;
        if (!tmp.isModifiable()) {
            games_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setGames(int index, Tournament$ShortRound value) {
        Objects.requireNonNull(value);
        ensureGamesIsMutable();
        games_.set(index, value);
    }

    private void addGames(Tournament$ShortRound value) {
        Objects.requireNonNull(value);
        ensureGamesIsMutable();
        games_.add(value);
    }

    private void addGames(int index, Tournament$ShortRound value) {
        Objects.requireNonNull(value);
        ensureGamesIsMutable();
        games_.add(index, value);
    }

    private void addAllGames(Iterable<? extends Tournament$ShortRound> values) {
        ensureGamesIsMutable();
        AbstractMessageLite.addAll(values, games_);
    }

    private void clearGames() {
        games_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeGames(int index) {
        ensureGamesIsMutable();
        games_.remove(index);
    }

    public List<Tournament$ShortRound> getGamesList() {
        return games_;
    }

    public List<? extends Tournament.ShortRoundOrBuilder> getGamesOrBuilderList() {
        return games_;
    }

    public int getGamesCount() {
        return games_.size();
    }

    public Tournament$ShortRound getGames(int index) {
        return games_.get(index);
    }

    public Tournament.ShortRoundOrBuilder getGamesOrBuilder(int index) {
        return games_.get(index);
    }

    private Tournament$KnockoutMatch() {
        games_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static Tournament$KnockoutMatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$KnockoutMatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Tournament$KnockoutMatch parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$KnockoutMatch parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$KnockoutMatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$KnockoutMatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$KnockoutMatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$KnockoutMatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$KnockoutMatch parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$KnockoutMatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$KnockoutMatch parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$KnockoutMatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$KnockoutMatch parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$KnockoutMatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KnockoutMatchBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static KnockoutMatchBuilder newBuilder(Tournament$KnockoutMatch prototype) {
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
                Object[] objects = {"match_", "games_", Tournament$ShortRound.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u000b\u0002\u001b", objects);
            }
            case 3: {
                return new Tournament$KnockoutMatch();
            }
            case 4: {
                return new KnockoutMatchBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<Tournament$KnockoutMatch> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$KnockoutMatch.class) {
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

    public static final class KnockoutMatchBuilder extends GeneratedMessageLite.Builder<Tournament$KnockoutMatch, Tournament$KnockoutMatch.KnockoutMatchBuilder> implements Tournament.KnockoutMatchOrBuilder {
        public KnockoutMatchBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
