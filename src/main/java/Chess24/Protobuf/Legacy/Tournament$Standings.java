package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class Tournament$Standings extends GeneratedMessageLite<Tournament$Standings, Tournament$Standings.StandingsBuilder> implements MessageLiteOrBuilder {
    private static final Tournament$Standings DEFAULT_INSTANCE;
    public static final int LIVE_FIELD_NUMBER = 1;
    private static volatile Parser<Tournament$Standings> PARSER = null;
    public static final int ROUND_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> live_;
    private Internal.ProtobufList<String> round_;

    public static final class StandingsBuilder extends GeneratedMessageLite.Builder<Tournament$Standings, Tournament$Standings.StandingsBuilder> implements MessageLiteOrBuilder {
        public StandingsBuilder() {
            super(Tournament$Standings.DEFAULT_INSTANCE);
        }

        public StandingsBuilder(BuilderMarker calcEncoding) {
            this();
        }
    }

    static {
        Tournament$Standings defaultInstance = new Tournament$Standings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$Standings.class, defaultInstance);
    }

    private Tournament$Standings() {
        this.live_ = GeneratedMessageLite.emptyProtobufList();
        this.round_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void access$7000(Tournament$Standings standings, int index, String value) {
        standings.setLive(index, value);
    }

    public static void access$7100(Tournament$Standings standings, String value) {
        standings.addLive(value);
    }

    public static void access$7200(Tournament$Standings standings, Iterable values) {
        standings.addAllLive(values);
    }

    public static void access$7300(Tournament$Standings standings) {
        standings.clearLive();
    }

    public static void access$7400(Tournament$Standings standings, ByteString value) {
        standings.addLiveBytes(value);
    }

    public static void access$7500(Tournament$Standings standings, int index, String value) {
        standings.setRound(index, value);
    }

    public static void access$7600(Tournament$Standings standings, String value) {
        standings.addRound(value);
    }

    public static void access$7700(Tournament$Standings standings, Iterable values) {
        standings.addAllRound(values);
    }

    public static void access$7800(Tournament$Standings standings) {
        standings.clearRound();
    }

    public static void access$7900(Tournament$Standings standings, ByteString value) {
        standings.addRoundBytes(value);
    }

    public List<String> getLiveList() {
        return this.live_;
    }

    public int getLiveCount() {
        return this.live_.size();
    }

    public String getLive(int index) {
        return (String) this.live_.get(index);
    }

    public ByteString getLiveBytes(int index) {
        return ByteString.copyFromUtf8((String) this.live_.get(index));
    }

    private void ensureLiveIsMutable() {
        Internal.ProtobufList<String> tmp = this.live_;
        if (!tmp.isModifiable()) {
            this.live_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setLive(int index, String value) {
        Objects.requireNonNull(value);
        ensureLiveIsMutable();
        this.live_.set(index, value);
    }

    private void addLive(String value) {
        Objects.requireNonNull(value);
        ensureLiveIsMutable();
        this.live_.add(value);
    }

    private void addAllLive(Iterable<String> values) {
        ensureLiveIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.live_);
    }

    private void clearLive() {
        this.live_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addLiveBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureLiveIsMutable();
        this.live_.add(value.toStringUtf8());
    }

    public List<String> getRoundList() {
        return this.round_;
    }

    public int getRoundCount() {
        return this.round_.size();
    }

    public String getRound(int index) {
        return (String) this.round_.get(index);
    }

    public ByteString getRoundBytes(int index) {
        return ByteString.copyFromUtf8((String) this.round_.get(index));
    }

    private void ensureRoundIsMutable() {
        Internal.ProtobufList<String> tmp = this.round_;
        if (!tmp.isModifiable()) {
            this.round_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRound(int index, String value) {
        Objects.requireNonNull(value);
        ensureRoundIsMutable();
        this.round_.set(index, value);
    }

    private void addRound(String value) {
        Objects.requireNonNull(value);
        ensureRoundIsMutable();
        this.round_.add(value);
    }

    private void addAllRound(Iterable<String> values) {
        ensureRoundIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.round_);
    }

    private void clearRound() {
        this.round_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addRoundBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureRoundIsMutable();
        this.round_.add(value.toStringUtf8());
    }

    public static Tournament$Standings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$Standings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Tournament$Standings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Standings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Standings parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Standings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Standings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Standings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Standings parseFrom(InputStream input) throws IOException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Standings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Standings parseFrom(CodedInputStream input) throws IOException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Standings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$Standings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Standings parseDelimitedFrom(InputStream input) throws IOException {
        return (Tournament$Standings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Standings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$Standings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StandingsBuilder newBuilder() {
        return (StandingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StandingsBuilder newBuilder(Tournament$Standings prototype) {
        return (StandingsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"live_", "round_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u021a\u0002\u021a", objects);
            case 3:
                return new Tournament$Standings();
            case 4:
                return new StandingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Standings> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$Standings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
