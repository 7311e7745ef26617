package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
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

public final class Tournament$BroadcastResponse extends GeneratedMessageLite<Tournament$BroadcastResponse, Tournament$BroadcastResponse.BroadcastResponseBuilder> implements MessageLiteOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 1;
    private String action_ = "";
    public static final int ATTRIBUTES_FIELD_NUMBER = 5;
    private String attributes_ = "";
    private static final Tournament$BroadcastResponse DEFAULT_INSTANCE;
    public static final int DIFFS_FIELD_NUMBER = 4;
    private String diffs_ = "";
    public static final int ID_FIELD_NUMBER = 6;
    private String id_ = "";
    public static final int MESSAGE_ID_FIELD_NUMBER = 2;
    private static volatile Parser<Tournament$BroadcastResponse> PARSER;
    private int messageId_;
    public static final int RKEY_FIELD_NUMBER = 3;
    private String rkey_ = "";

    public static final class BroadcastResponseBuilder extends GeneratedMessageLite.Builder<Tournament$BroadcastResponse, BroadcastResponseBuilder> implements MessageLiteOrBuilder {
        public BroadcastResponseBuilder() {
            super(Tournament$BroadcastResponse.DEFAULT_INSTANCE);
        }

        // Used by dynamicMethod to create new builders.
        public BroadcastResponseBuilder(BuilderMarker marker) {
            super(Tournament$BroadcastResponse.DEFAULT_INSTANCE);
        }
    }

    private Tournament$BroadcastResponse() {
    }

    public static void access$46500(Tournament$BroadcastResponse instance, String value) {
        instance.setAction(value);
    }

    public static void access$46600(Tournament$BroadcastResponse instance) {
        instance.clearAction();
    }

    public static void access$46700(Tournament$BroadcastResponse instance, ByteString value) {
        instance.setActionBytes(value);
    }

    public static void access$46800(Tournament$BroadcastResponse instance, int value) {
        instance.setMessageId(value);
    }

    public static void access$46900(Tournament$BroadcastResponse instance) {
        instance.clearMessageId();
    }

    public static void access$47000(Tournament$BroadcastResponse instance, String value) {
        instance.setRkey(value);
    }

    public static void access$47100(Tournament$BroadcastResponse instance) {
        instance.clearRkey();
    }

    public static void access$47200(Tournament$BroadcastResponse instance, ByteString value) {
        instance.setRkeyBytes(value);
    }

    public static void access$47300(Tournament$BroadcastResponse instance, String value) {
        instance.setDiffs(value);
    }

    public static void access$47400(Tournament$BroadcastResponse instance) {
        instance.clearDiffs();
    }

    public static void access$47500(Tournament$BroadcastResponse instance, ByteString value) {
        instance.setDiffsBytes(value);
    }

    public static void access$47600(Tournament$BroadcastResponse instance, String value) {
        instance.setAttributes(value);
    }

    public static void access$47700(Tournament$BroadcastResponse instance) {
        instance.clearAttributes();
    }

    public static void access$47800(Tournament$BroadcastResponse instance, ByteString value) {
        instance.setAttributesBytes(value);
    }

    public static void access$47900(Tournament$BroadcastResponse instance, String value) {
        instance.setId(value);
    }

    public static void access$48000(Tournament$BroadcastResponse instance) {
        instance.clearId();
    }

    public static void access$48100(Tournament$BroadcastResponse instance, ByteString value) {
        instance.setIdBytes(value);
    }

    private void clearAction() {
        this.action_ = getDefaultInstance().getAction();
    }

    private void clearAttributes() {
        this.attributes_ = getDefaultInstance().getAttributes();
    }

    private void clearDiffs() {
        this.diffs_ = getDefaultInstance().getDiffs();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearMessageId() {
        this.messageId_ = 0;
    }

    private void clearRkey() {
        this.rkey_ = getDefaultInstance().getRkey();
    }

    public static Tournament$BroadcastResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BroadcastResponseBuilder newBuilder() {
        return (BroadcastResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$BroadcastResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$BroadcastResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Tournament$BroadcastResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAction(String value) {
        this.action_ = Objects.requireNonNull(value);
    }

    private void setActionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.action_ = value.toStringUtf8();
    }

    private void setAttributes(String value) {
        this.attributes_ = Objects.requireNonNull(value);
    }

    private void setAttributesBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.attributes_ = value.toStringUtf8();
    }

    private void setDiffs(String value) {
        this.diffs_ = Objects.requireNonNull(value);
    }

    private void setDiffsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.diffs_ = value.toStringUtf8();
    }

    private void setId(String value) {
        this.id_ = Objects.requireNonNull(value);
    }

    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setMessageId(int value) {
        this.messageId_ = value;
    }

    private void setRkey(String value) {
        this.rkey_ = Objects.requireNonNull(value);
    }

    private void setRkeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.rkey_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        Parser<Tournament$BroadcastResponse> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"action_", "messageId_", "rkey_", "diffs_", "attributes_", "id_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u000b\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", objects);
            case 3:
                return new Tournament$BroadcastResponse();
            case 4:
                return new BroadcastResponseBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$BroadcastResponse> p = PARSER;
                Parser<Tournament$BroadcastResponse> res = p;
                if (p == null) {
                    synchronized (Tournament$BroadcastResponse.class) {
                        Parser<Tournament$BroadcastResponse> p2 = PARSER;
                        parser = p2;
                        if (p2 == null) {
                            DefaultInstanceBasedParser<Tournament$BroadcastResponse> created = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public String getAction() {
        return this.action_;
    }

    public ByteString getActionBytes() {
        return ByteString.copyFromUtf8(this.action_);
    }

    public String getAttributes() {
        return this.attributes_;
    }

    public ByteString getAttributesBytes() {
        return ByteString.copyFromUtf8(this.attributes_);
    }

    public String getDiffs() {
        return this.diffs_;
    }

    public ByteString getDiffsBytes() {
        return ByteString.copyFromUtf8(this.diffs_);
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public int getMessageId() {
        return this.messageId_;
    }

    public String getRkey() {
        return this.rkey_;
    }

    public ByteString getRkeyBytes() {
        return ByteString.copyFromUtf8(this.rkey_);
    }

    public static BroadcastResponseBuilder newBuilder(Tournament$BroadcastResponse prototype) {
        return (BroadcastResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$BroadcastResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$BroadcastResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$BroadcastResponse parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$BroadcastResponse parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$BroadcastResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$BroadcastResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$BroadcastResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$BroadcastResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$BroadcastResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$BroadcastResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        Tournament$BroadcastResponse instance = new Tournament$BroadcastResponse();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$BroadcastResponse.class, instance);
    }
}
