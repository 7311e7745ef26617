package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Tournament$SubscribeLegacyBroadcast extends GeneratedMessageLite<Tournament$SubscribeLegacyBroadcast, Tournament$SubscribeLegacyBroadcast.SubscribeLegacyBroadcastBuilder> implements MessageLiteOrBuilder {
    private static final Tournament$SubscribeLegacyBroadcast DEFAULT_INSTANCE;
    public static final int MODEL_ID_FIELD_NUMBER = 1;
    private static volatile Parser<Tournament$SubscribeLegacyBroadcast> PARSER = null;
    private String modelId_ = "";

    public static final class SubscribeLegacyBroadcastBuilder extends GeneratedMessageLite.Builder<Tournament$SubscribeLegacyBroadcast, Tournament$SubscribeLegacyBroadcast.SubscribeLegacyBroadcastBuilder> implements MessageLiteOrBuilder {
        public SubscribeLegacyBroadcastBuilder() {
            super(Tournament$SubscribeLegacyBroadcast.DEFAULT_INSTANCE);
        }

        public SubscribeLegacyBroadcastBuilder(BuilderMarker calcEncoding) {
            this();
        }

        public SubscribeLegacyBroadcastBuilder setModelId(String value) {
            copyOnWrite();
            instance.setModelId(value);
            return this;
        }
    }

    static {
        Tournament$SubscribeLegacyBroadcast defaultInstance = new Tournament$SubscribeLegacyBroadcast();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$SubscribeLegacyBroadcast.class, defaultInstance);
    }

    private Tournament$SubscribeLegacyBroadcast() {
    }

    public static void access$45600(Tournament$SubscribeLegacyBroadcast broadcast) {
        broadcast.clearModelId();
    }

    public static void access$45700(Tournament$SubscribeLegacyBroadcast broadcast, ByteString value) {
        broadcast.setModelIdBytes(value);
    }

    public String getModelId() {
        return this.modelId_;
    }

    public ByteString getModelIdBytes() {
        return ByteString.copyFromUtf8(this.modelId_);
    }

    public final void setModelId(String value) {
        Objects.requireNonNull(value);
        this.modelId_ = value;
    }

    private void clearModelId() {
        this.modelId_ = getDefaultInstance().getModelId();
    }

    private void setModelIdBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.modelId_ = value.toStringUtf8();
    }

    public static Tournament$SubscribeLegacyBroadcast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$SubscribeLegacyBroadcast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(InputStream input) throws IOException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(CodedInputStream input) throws IOException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$SubscribeLegacyBroadcast parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$SubscribeLegacyBroadcast parseDelimitedFrom(InputStream input) throws IOException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$SubscribeLegacyBroadcast parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$SubscribeLegacyBroadcast) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscribeLegacyBroadcastBuilder newBuilder() {
        return (SubscribeLegacyBroadcastBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SubscribeLegacyBroadcastBuilder newBuilder(Tournament$SubscribeLegacyBroadcast prototype) {
        return (SubscribeLegacyBroadcastBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"modelId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objects);
            case 3:
                return new Tournament$SubscribeLegacyBroadcast();
            case 4:
                return new SubscribeLegacyBroadcastBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$SubscribeLegacyBroadcast> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$SubscribeLegacyBroadcast.class) {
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
