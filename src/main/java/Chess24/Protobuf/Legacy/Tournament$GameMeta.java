package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Tournament$GameMeta extends GeneratedMessageLite<Tournament$GameMeta, Tournament$GameMeta.Builder> implements MessageLiteOrBuilder {
    public static final int BLACK_FIELD_NUMBER = 7;
    public static final int BOARD_FIELD_NUMBER = 2;
    public static final int DATE_FIELD_NUMBER = 5;
    private static final Tournament$GameMeta DEFAULT_INSTANCE;
    public static final int EVENT_FIELD_NUMBER = 3;
    public static final int INITIAL_FEN_FIELD_NUMBER = 8;
    private static volatile Parser<Tournament$GameMeta> PARSER = null;
    public static final int ROUND_FIELD_NUMBER = 1;
    public static final int SITE_FIELD_NUMBER = 4;
    public static final int WHITE_FIELD_NUMBER = 6;
    private Tournament$GamePlayer black_;
    private int board_;
    private Timestamp date_;
    private String event_ = "";
    private String initialFen_ = "";
    private int round_;
    private String site_ = "";
    private Tournament$GamePlayer white_;

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$GameMeta, Tournament$GameMeta.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$GameMeta.DEFAULT_INSTANCE);
        }

        public Builder(Tournament.BuilderMarker marker) {
            super(Tournament$GameMeta.DEFAULT_INSTANCE);
        }
    }

    static {
        Tournament$GameMeta gameMeta = new Tournament$GameMeta();
        DEFAULT_INSTANCE = gameMeta;
        GeneratedMessageLite.registerDefaultInstance(Tournament$GameMeta.class, gameMeta);
    }

    private Tournament$GameMeta() {
    }

    // Static accessors for the private mutators below.
    public static void access$37800(Tournament$GameMeta meta, int value) {
        meta.setRound(value);
    }

    public static void access$37900(Tournament$GameMeta meta) {
        meta.clearRound();
    }

    public static void access$38000(Tournament$GameMeta meta, int value) {
        meta.setBoard(value);
    }

    public static void access$38100(Tournament$GameMeta meta) {
        meta.clearBoard();
    }

    public static void access$38200(Tournament$GameMeta meta, String value) {
        meta.setEvent(value);
    }

    public static void access$38300(Tournament$GameMeta meta) {
        meta.clearEvent();
    }

    public static void access$38400(Tournament$GameMeta meta, ByteString byteString) {
        meta.setEventBytes(byteString);
    }

    public static void access$38500(Tournament$GameMeta meta, String value) {
        meta.setSite(value);
    }

    public static void access$38600(Tournament$GameMeta meta) {
        meta.clearSite();
    }

    public static void access$38700(Tournament$GameMeta meta, ByteString byteString) {
        meta.setSiteBytes(byteString);
    }

    public static void access$38800(Tournament$GameMeta meta, Timestamp timestamp) {
        meta.setDate(timestamp);
    }

    public static void access$38900(Tournament$GameMeta meta, Timestamp timestamp) {
        meta.mergeDate(timestamp);
    }

    public static void access$39000(Tournament$GameMeta meta) {
        meta.clearDate();
    }

    public static void access$39100(Tournament$GameMeta meta, Tournament$GamePlayer gamePlayer) {
        meta.setWhite(gamePlayer);
    }

    public static void access$39200(Tournament$GameMeta meta, Tournament$GamePlayer gamePlayer) {
        meta.mergeWhite(gamePlayer);
    }

    public static void access$39300(Tournament$GameMeta meta) {
        meta.clearWhite();
    }

    public static void access$39400(Tournament$GameMeta meta, Tournament$GamePlayer gamePlayer) {
        meta.setBlack(gamePlayer);
    }

    public static void access$39500(Tournament$GameMeta meta, Tournament$GamePlayer gamePlayer) {
        meta.mergeBlack(gamePlayer);
    }

    public static void access$39600(Tournament$GameMeta meta) {
        meta.clearBlack();
    }

    public static void access$39700(Tournament$GameMeta meta, String value) {
        meta.setInitialFen(value);
    }

    public static void access$39800(Tournament$GameMeta meta) {
        meta.clearInitialFen();
    }

    public static void access$39900(Tournament$GameMeta meta, ByteString byteString) {
        meta.setInitialFenBytes(byteString);
    }

    private void clearBlack() {
        this.black_ = null;
    }

    private void clearBoard() {
        this.board_ = 0;
    }

    private void clearDate() {
        this.date_ = null;
    }

    private void clearEvent() {
        this.event_ = getDefaultInstance().getEvent();
    }

    private void clearInitialFen() {
        this.initialFen_ = getDefaultInstance().getInitialFen();
    }

    private void clearRound() {
        this.round_ = 0;
    }

    private void clearSite() {
        this.site_ = getDefaultInstance().getSite();
    }

    private void clearWhite() {
        this.white_ = null;
    }

    public static Tournament$GameMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBlack(Tournament$GamePlayer gamePlayer) {
        Objects.requireNonNull(gamePlayer);
        Tournament$GamePlayer gamePlayer2 = this.black_;
        if (gamePlayer2 == null || gamePlayer2 == Tournament$GamePlayer.getDefaultInstance()) {
            this.black_ = gamePlayer;
        } else {
            this.black_ = Tournament$GamePlayer.newBuilder(this.black_).mergeFrom(gamePlayer).buildPartial();
        }
    }

    private void mergeDate(Timestamp timestamp) {
        Objects.requireNonNull(timestamp);
        Timestamp timestamp2 = this.date_;
        if (timestamp2 == null || timestamp2 == Timestamp.getDefaultInstance()) {
            this.date_ = timestamp;
        } else {
            this.date_ = Timestamp.newBuilder(this.date_).mergeFrom(timestamp).buildPartial();
        }
    }

    private void mergeWhite(Tournament$GamePlayer gamePlayer) {
        Objects.requireNonNull(gamePlayer);
        Tournament$GamePlayer gamePlayer2 = this.white_;
        if (gamePlayer2 == null || gamePlayer2 == Tournament$GamePlayer.getDefaultInstance()) {
            this.white_ = gamePlayer;
        } else {
            this.white_ = Tournament$GamePlayer.newBuilder(this.white_).mergeFrom(gamePlayer).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$GameMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$GameMeta parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$GameMeta> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBlack(Tournament$GamePlayer gamePlayer) {
        Objects.requireNonNull(gamePlayer);
        this.black_ = gamePlayer;
    }

    private void setBoard(int value) {
        this.board_ = value;
    }

    private void setDate(Timestamp timestamp) {
        Objects.requireNonNull(timestamp);
        this.date_ = timestamp;
    }

    private void setEvent(String value) {
        Objects.requireNonNull(value);
        this.event_ = value;
    }

    private void setEventBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.event_ = byteString.toStringUtf8();
    }

    private void setInitialFen(String value) {
        Objects.requireNonNull(value);
        this.initialFen_ = value;
    }

    private void setInitialFenBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.initialFen_ = byteString.toStringUtf8();
    }

    private void setRound(int value) {
        this.round_ = value;
    }

    private void setSite(String value) {
        Objects.requireNonNull(value);
        this.site_ = value;
    }

    private void setSiteBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.site_ = byteString.toStringUtf8();
    }

    private void setWhite(Tournament$GamePlayer gamePlayer) {
        Objects.requireNonNull(gamePlayer);
        this.white_ = gamePlayer;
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u000b\u0002\u000b\u0003\u0208\u0004\u0208\u0005\t\u0006\t\u0007\t\b\u0208", new Object[]{"round_", "board_", "event_", "site_", "date_", "white_", "black_", "initialFen_"});
            case 3:
                return new Tournament$GameMeta();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$GameMeta> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$GameMeta.class) {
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

    public Tournament$GamePlayer getBlack() {
        Tournament$GamePlayer gamePlayer = this.black_;
        return gamePlayer == null ? Tournament$GamePlayer.getDefaultInstance() : gamePlayer;
    }

    public int getBoard() {
        return this.board_;
    }

    public Timestamp getDate() {
        Timestamp timestamp = this.date_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public String getEvent() {
        return this.event_;
    }

    public ByteString getEventBytes() {
        return ByteString.copyFromUtf8(this.event_);
    }

    public String getInitialFen() {
        return this.initialFen_;
    }

    public ByteString getInitialFenBytes() {
        return ByteString.copyFromUtf8(this.initialFen_);
    }

    public int getRound() {
        return this.round_;
    }

    public String getSite() {
        return this.site_;
    }

    public ByteString getSiteBytes() {
        return ByteString.copyFromUtf8(this.site_);
    }

    public Tournament$GamePlayer getWhite() {
        Tournament$GamePlayer gamePlayer = this.white_;
        return gamePlayer == null ? Tournament$GamePlayer.getDefaultInstance() : gamePlayer;
    }

    public boolean hasBlack() {
        return this.black_ != null;
    }

    public boolean hasDate() {
        return this.date_ != null;
    }

    public boolean hasWhite() {
        return this.white_ != null;
    }

    public static Builder newBuilder(Tournament$GameMeta gameMeta) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(gameMeta);
    }

    public static Tournament$GameMeta parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$GameMeta parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$GameMeta parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$GameMeta parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$GameMeta parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Tournament$GameMeta parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Tournament$GameMeta parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$GameMeta parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$GameMeta parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Tournament$GameMeta parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
