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
import java.util.Objects;

public final class Tournament$GamePlayer extends GeneratedMessageLite<Tournament$GamePlayer, Tournament$GamePlayer.Builder> implements MessageLiteOrBuilder {
    public static final int COUNTRY_FIELD_NUMBER = 6;
    public static final int ELO_CHANGE_FIELD_NUMBER = 5;
    public static final int ELO_FIELD_NUMBER = 4;
    public static final int FIDE_ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PICTURE_FIELD_NUMBER = 7;
    private String country_ = "";
    private static final Tournament$GamePlayer DEFAULT_INSTANCE;
    private int eloChange_;
    private int elo_;
    private String fideId_ = "";
    private String name_ = "";
    private String picture_ = "";
    private static volatile Parser<Tournament$GamePlayer> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 3;
    private String title_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$GamePlayer, Tournament$GamePlayer.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$GamePlayer.DEFAULT_INSTANCE);
        }

        public Builder(Tournament.BuilderMarker marker) {
            super(Tournament$GamePlayer.DEFAULT_INSTANCE);
        }
    }

    static {
        Tournament$GamePlayer gamePlayer = new Tournament$GamePlayer();
        DEFAULT_INSTANCE = gamePlayer;
        GeneratedMessageLite.registerDefaultInstance(Tournament$GamePlayer.class, gamePlayer);
    }

    private Tournament$GamePlayer() {
    }

    // Static accessors for the private mutators below.
    public static void access$35700(Tournament$GamePlayer player, String value) {
        player.setFideId(value);
    }

    public static void access$35800(Tournament$GamePlayer player) {
        player.clearFideId();
    }

    public static void access$35900(Tournament$GamePlayer player, ByteString byteString) {
        player.setFideIdBytes(byteString);
    }

    public static void access$36000(Tournament$GamePlayer player, String value) {
        player.setName(value);
    }

    public static void access$36100(Tournament$GamePlayer player) {
        player.clearName();
    }

    public static void access$36200(Tournament$GamePlayer player, ByteString byteString) {
        player.setNameBytes(byteString);
    }

    public static void access$36300(Tournament$GamePlayer player, String value) {
        player.setTitle(value);
    }

    public static void access$36400(Tournament$GamePlayer player) {
        player.clearTitle();
    }

    public static void access$36500(Tournament$GamePlayer player, ByteString byteString) {
        player.setTitleBytes(byteString);
    }

    public static void access$36600(Tournament$GamePlayer player, int value) {
        player.setElo(value);
    }

    public static void access$36700(Tournament$GamePlayer player) {
        player.clearElo();
    }

    public static void access$36800(Tournament$GamePlayer player, int value) {
        player.setEloChange(value);
    }

    public static void access$36900(Tournament$GamePlayer player) {
        player.clearEloChange();
    }

    public static void access$37000(Tournament$GamePlayer player, String value) {
        player.setCountry(value);
    }

    public static void access$37100(Tournament$GamePlayer player) {
        player.clearCountry();
    }

    public static void access$37200(Tournament$GamePlayer player, ByteString byteString) {
        player.setCountryBytes(byteString);
    }

    public static void access$37300(Tournament$GamePlayer player, String value) {
        player.setPicture(value);
    }

    public static void access$37400(Tournament$GamePlayer player) {
        player.clearPicture();
    }

    public static void access$37500(Tournament$GamePlayer player, ByteString byteString) {
        player.setPictureBytes(byteString);
    }

    private void clearCountry() {
        this.country_ = getDefaultInstance().getCountry();
    }

    private void clearElo() {
        this.elo_ = 0;
    }

    private void clearEloChange() {
        this.eloChange_ = 0;
    }

    private void clearFideId() {
        this.fideId_ = getDefaultInstance().getFideId();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearPicture() {
        this.picture_ = getDefaultInstance().getPicture();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    public static Tournament$GamePlayer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$GamePlayer parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$GamePlayer parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$GamePlayer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCountry(String value) {
        Objects.requireNonNull(value);
        this.country_ = value;
    }

    private void setCountryBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.country_ = byteString.toStringUtf8();
    }

    private void setElo(int value) {
        this.elo_ = value;
    }

    private void setEloChange(int value) {
        this.eloChange_ = value;
    }

    private void setFideId(String value) {
        Objects.requireNonNull(value);
        this.fideId_ = value;
    }

    private void setFideIdBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fideId_ = byteString.toStringUtf8();
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void setNameBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setPicture(String value) {
        Objects.requireNonNull(value);
        this.picture_ = value;
    }

    private void setPictureBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.picture_ = byteString.toStringUtf8();
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setTitleBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Cases follow the ordinal of the requested operation.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u0004\u0006\u0208\u0007\u0208", new Object[]{"fideId_", "name_", "title_", "elo_", "eloChange_", "country_", "picture_"});
            case 3:
                return new Tournament$GamePlayer();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$GamePlayer> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$GamePlayer.class) {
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

    public int getEloChange() {
        return this.eloChange_;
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

    public String getPicture() {
        return this.picture_;
    }

    public ByteString getPictureBytes() {
        return ByteString.copyFromUtf8(this.picture_);
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public static Builder newBuilder(Tournament$GamePlayer gamePlayer) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(gamePlayer);
    }

    public static Tournament$GamePlayer parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$GamePlayer parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$GamePlayer parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$GamePlayer parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$GamePlayer parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Tournament$GamePlayer parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Tournament$GamePlayer parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$GamePlayer parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$GamePlayer parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Tournament$GamePlayer parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
