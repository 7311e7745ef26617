package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Objects;

import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;

public final class Tournament$Player extends GeneratedMessageLite<Tournament$Player, Tournament$Player.PlayerBuilder> implements MessageLiteOrBuilder {
    public static final int COUNTRY_FIELD_NUMBER = 4;
    public static final int ELO_FIELD_NUMBER = 3;
    public static final int FIDE_ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int RESULTS_FIELD_NUMBER = 6;
    public static final int TITLE_FIELD_NUMBER = 5;
    private int elo_;
    private Tournament$PlayerRounds results_;
    private String fideId_ = "";
    private String name_ = "";
    private String country_ = "";
    private String title_ = "";
    private static final Tournament$Player DEFAULT_INSTANCE = new Tournament$Player();
    private static volatile Parser<Tournament$Player> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$Player.class, DEFAULT_INSTANCE);
    }

    private Tournament$Player() {
    }

    private void clearCountry() {
        this.country_ = getDefaultInstance().getCountry();
    }

    private void clearElo() {
        this.elo_ = 0;
    }

    private void clearFideId() {
        this.fideId_ = getDefaultInstance().getFideId();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearResults() {
        this.results_ = null;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    public static Tournament$Player getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeResults(Tournament$PlayerRounds rounds) {
        Objects.requireNonNull(rounds);
        Tournament$PlayerRounds current = this.results_;
        if (current == null || current == Tournament$PlayerRounds.getDefaultInstance()) {
            this.results_ = rounds;
        } else {
            this.results_ = Tournament$PlayerRounds.newBuilder(this.results_).mergeFrom(rounds).buildPartial();
        }
    }

    public static PlayerBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PlayerBuilder newBuilder(Tournament$Player prototype) {
        return (PlayerBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$Player parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Player parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Player parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Tournament$Player parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$Player parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$Player parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$Player parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Player parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Player parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Player parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Player parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Player parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Tournament$Player> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCountry(String str) {
        Objects.requireNonNull(str);
        this.country_ = str;
    }

    private void setCountryBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.country_ = byteString.toStringUtf8();
    }

    private void setElo(int i) {
        this.elo_ = i;
    }

    private void setFideId(String str) {
        Objects.requireNonNull(str);
        this.fideId_ = str;
    }

    private void setFideIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fideId_ = byteString.toStringUtf8();
    }

    private void setName(String str) {
        Objects.requireNonNull(str);
        this.name_ = str;
    }

    private void setNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setResults(Tournament$PlayerRounds rounds) {
        Objects.requireNonNull(rounds);
        this.results_ = rounds;
    }

    private void setTitle(String str) {
        Objects.requireNonNull(str);
        this.title_ = str;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"fideId_", "name_", "elo_", "country_", "title_", "results_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\u000b\u0004\u0208\u0005\u0208\u0006\t",
                        objects);
            case 3:
                return new Tournament$Player();
            case 4:
                return new PlayerBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Player> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$Player.class) {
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

    public String getCountry() {
        return this.country_;
    }

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(this.country_);
    }

    public int getElo() {
        return this.elo_;
    }

    public String getFideId() {
        return this.fideId_;
    }

    public ByteString getFideIdBytes() {
        return ByteString.copyFromUtf8(this.fideId_);
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public Tournament$PlayerRounds getResults() {
        Tournament$PlayerRounds rounds = this.results_;
        return rounds == null ? Tournament$PlayerRounds.getDefaultInstance() : rounds;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public boolean hasResults() {
        return this.results_ != null;
    }

    public static final class PlayerBuilder extends GeneratedMessageLite.Builder<Tournament$Player, PlayerBuilder> implements MessageLiteOrBuilder {
        public PlayerBuilder() {
            super(Tournament$Player.DEFAULT_INSTANCE);
        }

        public PlayerBuilder(BuilderMarker builderMarker) {
            super(Tournament$Player.DEFAULT_INSTANCE);
        }
    }
}
