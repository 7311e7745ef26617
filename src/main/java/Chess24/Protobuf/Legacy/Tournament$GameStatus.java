package Chess24.Protobuf.Legacy;

import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;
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

public final class Tournament$GameStatus extends GeneratedMessageLite<Tournament$GameStatus, Tournament$GameStatus.Builder> implements MessageLiteOrBuilder {
    public static final int BLACK_FIELD_NUMBER = 3;
    private static final Tournament$GameStatus DEFAULT_INSTANCE;
    public static final int ENDED_BY_DEPRECATED_FIELD_NUMBER = 4;
    public static final int ENDED_BY_FIELD_NUMBER = 5;
    private static volatile Parser<Tournament$GameStatus> PARSER = null;
    public static final int STATUS_DEPRECATED_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 6;
    public static final int WHITE_FIELD_NUMBER = 2;
    private float black_;
    private String endedByDeprecated_ = "";
    private int endedBy_;
    private int status_;
    private String statusDeprecated_ = "";
    private float white_;

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$GameStatus, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$GameStatus.DEFAULT_INSTANCE);
        }

        public Builder(BuilderMarker builderMarker) {
            super(Tournament$GameStatus.DEFAULT_INSTANCE);
        }
    }

    static {
        Tournament$GameStatus tournament$GameStatus = new Tournament$GameStatus();
        DEFAULT_INSTANCE = tournament$GameStatus;
        GeneratedMessageLite.registerDefaultInstance(Tournament$GameStatus.class, tournament$GameStatus);
    }

    private Tournament$GameStatus() {
    }

    public static Tournament$GameStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    private void clearStatusDeprecated() {
        this.statusDeprecated_ = getDefaultInstance().getStatusDeprecated();
    }

    private void clearWhite() {
        this.white_ = 0.0f;
    }

    private void clearBlack() {
        this.black_ = 0.0f;
    }

    private void clearEndedByDeprecated() {
        this.endedByDeprecated_ = getDefaultInstance().getEndedByDeprecated();
    }

    private void clearEndedBy() {
        this.endedBy_ = 0;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void setStatusDeprecated(String str) {
        Objects.requireNonNull(str);
        this.statusDeprecated_ = str;
    }

    private void setStatusDeprecatedBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.statusDeprecated_ = byteString.toStringUtf8();
    }

    public final void setWhite(float f) {
        this.white_ = f;
    }

    public final void setBlack(float f) {
        this.black_ = f;
    }

    private void setEndedByDeprecated(String str) {
        Objects.requireNonNull(str);
        this.endedByDeprecated_ = str;
    }

    private void setEndedByDeprecatedBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.endedByDeprecated_ = byteString.toStringUtf8();
    }

    private void setEndedBy(Tournament$EndedBy tournament$EndedBy) {
        this.endedBy_ = tournament$EndedBy.getNumber();
    }

    private void setEndedByValue(int i) {
        this.endedBy_ = i;
    }

    public final void setStatus(Tournament$ValidGameStatus tournament$ValidGameStatus) {
        this.status_ = tournament$ValidGameStatus.getNumber();
    }

    private void setStatusValue(int i) {
        this.status_ = i;
    }


    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$GameStatus();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002\u0001\u0003\u0001\u0004Ȉ\u0005\f\u0006\f", new Object[]{"statusDeprecated_", "white_", "black_", "endedByDeprecated_", "endedBy_", "status_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Tournament$GameStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$GameStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getStatusDeprecated() {
        return this.statusDeprecated_;
    }

    public final ByteString getStatusDeprecatedBytes() {
        return ByteString.copyFromUtf8(this.statusDeprecated_);
    }

    public final float getWhite() {
        return this.white_;
    }

    public final float getBlack() {
        return this.black_;
    }

    public final String getEndedByDeprecated() {
        return this.endedByDeprecated_;
    }

    public final ByteString getEndedByDeprecatedBytes() {
        return ByteString.copyFromUtf8(this.endedByDeprecated_);
    }

    public final int getEndedByValue() {
        return this.endedBy_;
    }

    public final Tournament$EndedBy getEndedBy() {
        Tournament$EndedBy forNumber = Tournament$EndedBy.forNumber(this.endedBy_);
        return forNumber == null ? Tournament$EndedBy.UNRECOGNIZED : forNumber;
    }

    public final int getStatusValue() {
        return this.status_;
    }

    public final Tournament$ValidGameStatus getStatus() {
        Tournament$ValidGameStatus forNumber = Tournament$ValidGameStatus.forNumber(this.status_);
        return forNumber == null ? Tournament$ValidGameStatus.UNRECOGNIZED : forNumber;
    }

    public static Builder newBuilder(Tournament$GameStatus tournament$GameStatus) {
        return DEFAULT_INSTANCE.createBuilder(tournament$GameStatus);
    }

    public static Tournament$GameStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$GameStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$GameStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$GameStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Tournament$GameStatus parseFrom(InputStream inputStream) throws IOException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$GameStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$GameStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$GameStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Tournament$GameStatus parseFrom(CodedInputStream input) throws IOException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$GameStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$GameStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Tournament$GameStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$GameStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Parser<Tournament$GameStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
