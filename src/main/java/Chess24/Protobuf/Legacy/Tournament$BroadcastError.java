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

public final class Tournament$BroadcastError extends GeneratedMessageLite<Tournament$BroadcastError, Tournament$BroadcastError.BroadcastErrorBuilder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MESSAGE_FIELD_NUMBER = 3;
    private static volatile Parser<Tournament$BroadcastError> PARSER = null;
    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    private static final Tournament$BroadcastError DEFAULT_INSTANCE = new Tournament$BroadcastError();
    private String id_ = "";
    private String requestId_ = "";
    private String message_ = "";

    private Tournament$BroadcastError() {
    }

    public static void access$44400(Tournament$BroadcastError tournament$BroadcastError, String str) {
        tournament$BroadcastError.setId(str);
    }

    public static void access$44500(Tournament$BroadcastError tournament$BroadcastError) {
        tournament$BroadcastError.clearId();
    }

    public static void access$44600(Tournament$BroadcastError tournament$BroadcastError, ByteString byteString) {
        tournament$BroadcastError.setIdBytes(byteString);
    }

    public static void access$44700(Tournament$BroadcastError tournament$BroadcastError, String str) {
        tournament$BroadcastError.setRequestId(str);
    }

    public static void access$44800(Tournament$BroadcastError tournament$BroadcastError) {
        tournament$BroadcastError.clearRequestId();
    }

    public static void access$44900(Tournament$BroadcastError tournament$BroadcastError, ByteString byteString) {
        tournament$BroadcastError.setRequestIdBytes(byteString);
    }

    public static void access$45000(Tournament$BroadcastError tournament$BroadcastError, String str) {
        tournament$BroadcastError.setMessage(str);
    }

    public static void access$45100(Tournament$BroadcastError tournament$BroadcastError) {
        tournament$BroadcastError.clearMessage();
    }

    public static void access$45200(Tournament$BroadcastError tournament$BroadcastError, ByteString byteString) {
        tournament$BroadcastError.setMessageBytes(byteString);
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    public static Tournament$BroadcastError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BroadcastErrorBuilder newBuilder() {
        return (BroadcastErrorBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$BroadcastError parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$BroadcastError parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$BroadcastError> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String str) {
        Objects.requireNonNull(str);
        this.id_ = str;
    }

    private void setIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.id_ = byteString.toStringUtf8();
    }

    private void setMessage(String str) {
        Objects.requireNonNull(str);
        this.message_ = str;
    }

    private void setMessageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.message_ = byteString.toStringUtf8();
    }

    private void setRequestId(String str) {
        Objects.requireNonNull(str);
        this.requestId_ = str;
    }

    private void setRequestIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.requestId_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", new Object[]{"id_", "requestId_", "message_"});
            case 3:
                return new Tournament$BroadcastError();
            case 4:
                return new BroadcastErrorBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$BroadcastError> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$BroadcastError.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public String getMessage() {
        return this.message_;
    }

    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }

    public static BroadcastErrorBuilder newBuilder(Tournament$BroadcastError tournament$BroadcastError) {
        return (BroadcastErrorBuilder) DEFAULT_INSTANCE.createBuilder(tournament$BroadcastError);
    }

    public static Tournament$BroadcastError parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$BroadcastError parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$BroadcastError parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$BroadcastError parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$BroadcastError parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Tournament$BroadcastError parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Tournament$BroadcastError parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$BroadcastError parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$BroadcastError parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$BroadcastError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$BroadcastError.class, DEFAULT_INSTANCE);
    }

    public static final class BroadcastErrorBuilder extends GeneratedMessageLite.Builder<Tournament$BroadcastError, BroadcastErrorBuilder> implements MessageLiteOrBuilder {
        public BroadcastErrorBuilder(Tournament.BuilderMarker builderMarker) {
            this();
        }

        public BroadcastErrorBuilder() {
            super(Tournament$BroadcastError.DEFAULT_INSTANCE);
        }
    }
}
