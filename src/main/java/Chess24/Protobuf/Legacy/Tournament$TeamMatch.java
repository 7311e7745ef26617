package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Tournament$TeamMatch extends GeneratedMessageLite<Tournament$TeamMatch, Tournament$TeamMatch.Builder> implements MessageLiteOrBuilder {
    public static final int BOARD_POINTS_FIELD_NUMBER = 4;
    public static final int DRAWS_FIELD_NUMBER = 2;
    public static final int LOSES_FIELD_NUMBER = 3;
    public static final int MATCH_POINTS_FIELD_NUMBER = 5;
    private static final Tournament$TeamMatch DEFAULT_INSTANCE;
    private static volatile Parser<Tournament$TeamMatch> PARSER = null;
    public static final int WINS_FIELD_NUMBER = 1;
    private float boardPoints_;
    private int draws_;
    private int loses_;
    private float matchPoints_;
    private int wins_;

    static {
        Tournament$TeamMatch defaultInstance = new Tournament$TeamMatch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$TeamMatch.class, defaultInstance);
    }

    private Tournament$TeamMatch() {
    }

    private void clearBoardPoints() {
        this.boardPoints_ = 0.0f;
    }

    private void clearDraws() {
        this.draws_ = 0;
    }

    private void clearLoses() {
        this.loses_ = 0;
    }

    private void clearMatchPoints() {
        this.matchPoints_ = 0.0f;
    }

    private void clearWins() {
        this.wins_ = 0;
    }

    public static Tournament$TeamMatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$TeamMatch parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$TeamMatch parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$TeamMatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBoardPoints(float boardPoints) {
        this.boardPoints_ = boardPoints;
    }

    private void setDraws(int draws) {
        this.draws_ = draws;
    }

    private void setLoses(int loses) {
        this.loses_ = loses;
    }

    private void setMatchPoints(float matchPoints) {
        this.matchPoints_ = matchPoints;
    }

    private void setWins(int wins) {
        this.wins_ = wins;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<Tournament$TeamMatch> parser;
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"wins_", "draws_", "loses_", "boardPoints_", "matchPoints_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u0001\u0005\u0001", objects);
            case 3:
                return new Tournament$TeamMatch();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$TeamMatch> cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (Tournament$TeamMatch.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public float getBoardPoints() {
        return this.boardPoints_;
    }

    public int getDraws() {
        return this.draws_;
    }

    public int getLoses() {
        return this.loses_;
    }

    public float getMatchPoints() {
        return this.matchPoints_;
    }

    public int getWins() {
        return this.wins_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$TeamMatch, Tournament$TeamMatch.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$TeamMatch.DEFAULT_INSTANCE);
        }

        public Builder(Tournament.BuilderMarker builderMarker) {
            this();
        }
    }

    public static Builder newBuilder(Tournament$TeamMatch prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$TeamMatch parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$TeamMatch parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$TeamMatch parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$TeamMatch parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$TeamMatch parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Tournament$TeamMatch parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Tournament$TeamMatch parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$TeamMatch parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$TeamMatch parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$TeamMatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
