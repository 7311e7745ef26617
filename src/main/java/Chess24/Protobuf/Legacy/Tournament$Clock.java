package Chess24.Protobuf.Legacy;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Tournament$Clock extends GeneratedMessageLite<Tournament$Clock, Tournament$Clock.ClockBuilder> implements MessageLiteOrBuilder {
    public static final int BLACK_FIELD_NUMBER = 2;
    private static final Tournament$Clock DEFAULT_INSTANCE;
    private static volatile Parser<Tournament$Clock> PARSER;
    private int black_;
    public static final int NOW_FIELD_NUMBER = 3;
    private Timestamp now_;
    public static final int WHITE_FIELD_NUMBER = 1;
    private int white_;

    public static final class ClockBuilder extends GeneratedMessageLite.Builder<Tournament$Clock, ClockBuilder> implements MessageLiteOrBuilder {
        public ClockBuilder() {
            super(Tournament$Clock.DEFAULT_INSTANCE);
        }

        // Used by dynamicMethod to create new builders.
        public ClockBuilder(BuilderMarker marker) {
            super(Tournament$Clock.DEFAULT_INSTANCE);
        }
    }

    private Tournament$Clock() {
    }

    public static void access$14900(Tournament$Clock instance) {
        instance.clearWhite();
    }

    public static void access$15100(Tournament$Clock instance) {
        instance.clearBlack();
    }

    public static void access$15300(Tournament$Clock instance, Timestamp value) {
        instance.mergeNow(value);
    }

    public static void access$15400(Tournament$Clock instance) {
        instance.clearNow();
    }

    private void clearBlack() {
        this.black_ = 0;
    }

    private void clearNow() {
        this.now_ = null;
    }

    private void clearWhite() {
        this.white_ = 0;
    }

    public static Tournament$Clock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeNow(Timestamp value) {
        Objects.requireNonNull(value);
        Timestamp timestamp = this.now_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.now_ = value;
            return;
        }
        this.now_ = Timestamp.newBuilder(this.now_).mergeFrom(value).buildPartial();
    }

    public static ClockBuilder newBuilder() {
        return (ClockBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$Clock parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Clock parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Tournament$Clock> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setBlack(int value) {
        this.black_ = value;
    }

    public final void setNow(Timestamp value) {
        Objects.requireNonNull(value);
        this.now_ = value;
    }

    public final void setWhite(int value) {
        this.white_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        Parser<Tournament$Clock> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"white_", "black_", "now_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u000b\u0002\u000b\u0003\t", objects);
            case 3:
                return new Tournament$Clock();
            case 4:
                return new ClockBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Clock> p = PARSER;
                Parser<Tournament$Clock> res = p;
                if (p == null) {
                    synchronized (Tournament$Clock.class) {
                        Parser<Tournament$Clock> p2 = PARSER;
                        parser = p2;
                        if (p2 == null) {
                            DefaultInstanceBasedParser<Tournament$Clock> created = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = created;
                            PARSER = created;
                        }
                    }
                    res = parser;
                }
                return res;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getBlack() {
        return this.black_;
    }

    public Timestamp getNow() {
        Timestamp timestamp = this.now_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public int getWhite() {
        return this.white_;
    }

    public boolean hasNow() {
        return this.now_ != null;
    }

    public static ClockBuilder newBuilder(Tournament$Clock prototype) {
        return (ClockBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$Clock parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Clock parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Clock parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Clock parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Clock parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Clock parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Clock parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Clock parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Clock parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Clock parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        Tournament$Clock instance = new Tournament$Clock();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$Clock.class, instance);
    }
}
