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

import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;

public final class Tournament$Match extends GeneratedMessageLite<Tournament$Match, Tournament$Match.MatchBuilder> implements MessageLiteOrBuilder {
    public static final int GAMES_FIELD_NUMBER = 2;
    public static final int POINTS_FIELD_NUMBER = 1;
    private int games_;
    private float points_;
    private static final Tournament$Match DEFAULT_INSTANCE = new Tournament$Match();
    private static volatile Parser<Tournament$Match> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$Match.class, DEFAULT_INSTANCE);
    }

    private Tournament$Match() {
    }

    private void clearGames() {
        this.games_ = 0;
    }

    private void clearPoints() {
        this.points_ = 0.0F;
    }

    public static Tournament$Match getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MatchBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static MatchBuilder newBuilder(Tournament$Match prototype) {
        return (MatchBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$Match parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Match parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Match parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Tournament$Match parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$Match parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$Match parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$Match parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Match parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Match parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Match parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Match parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Match parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Tournament$Match> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setGames(int i) {
        this.games_ = i;
    }

    private void setPoints(float f) {
        this.points_ = f;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"points_", "games_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0001\u0002\u000b", objects);
            case 3:
                return new Tournament$Match();
            case 4:
                return new MatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Match> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$Match.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getGames() {
        return this.games_;
    }

    public float getPoints() {
        return this.points_;
    }

    public static final class MatchBuilder extends GeneratedMessageLite.Builder<Tournament$Match, MatchBuilder> implements MessageLiteOrBuilder {
        public MatchBuilder() {
            super(Tournament$Match.DEFAULT_INSTANCE);
        }

        public MatchBuilder(BuilderMarker builderMarker) {
            super(Tournament$Match.DEFAULT_INSTANCE);
        }
    }
}
