package Chess24.Protobuf.Legacy;

import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;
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

public final class Tournament$InitialClocks extends GeneratedMessageLite<Tournament$InitialClocks, Tournament$InitialClocks.Builder> implements MessageLiteOrBuilder {
    public static final int BLACK_FIELD_NUMBER = 2;
    private static final Tournament$InitialClocks DEFAULT_INSTANCE;
    private static volatile Parser<Tournament$InitialClocks> PARSER = null;
    public static final int WHITE_FIELD_NUMBER = 1;
    private Tournament$TimeControl black_;
    private Tournament$TimeControl white_;

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$InitialClocks, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$InitialClocks.DEFAULT_INSTANCE);
        }

        public Builder(BuilderMarker builderMarker) {
            super(Tournament$InitialClocks.DEFAULT_INSTANCE);
        }
    }

    static {
        Tournament$InitialClocks tournament$InitialClocks = new Tournament$InitialClocks();
        DEFAULT_INSTANCE = tournament$InitialClocks;
        GeneratedMessageLite.registerDefaultInstance(Tournament$InitialClocks.class, tournament$InitialClocks);
    }

    private Tournament$InitialClocks() {
    }

    public static Tournament$InitialClocks getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setWhite(Tournament$TimeControl tournament$TimeControl) {
        Objects.requireNonNull(tournament$TimeControl);
        this.white_ = tournament$TimeControl;
    }

    private void mergeWhite(Tournament$TimeControl tournament$TimeControl) {
        Objects.requireNonNull(tournament$TimeControl);
        Tournament$TimeControl tournament$TimeControl2 = this.white_;
        if (tournament$TimeControl2 == null || tournament$TimeControl2 == Tournament$TimeControl.getDefaultInstance()) {
            this.white_ = tournament$TimeControl;
        } else {
            this.white_ = Tournament$TimeControl.newBuilder(this.white_).mergeFrom(tournament$TimeControl).buildPartial();
        }
    }

    private void clearWhite() {
        this.white_ = null;
    }

    private void setBlack(Tournament$TimeControl tournament$TimeControl) {
        Objects.requireNonNull(tournament$TimeControl);
        this.black_ = tournament$TimeControl;
    }

    private void mergeBlack(Tournament$TimeControl tournament$TimeControl) {
        Objects.requireNonNull(tournament$TimeControl);
        Tournament$TimeControl tournament$TimeControl2 = this.black_;
        if (tournament$TimeControl2 == null || tournament$TimeControl2 == Tournament$TimeControl.getDefaultInstance()) {
            this.black_ = tournament$TimeControl;
        } else {
            this.black_ = Tournament$TimeControl.newBuilder(this.black_).mergeFrom(tournament$TimeControl).buildPartial();
        }
    }

    private void clearBlack() {
        this.black_ = null;
    }


    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$InitialClocks();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", new Object[]{"white_", "black_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Tournament$InitialClocks> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$InitialClocks.class) {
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

    public final Tournament$TimeControl getWhite() {
        Tournament$TimeControl tournament$TimeControl = this.white_;
        return tournament$TimeControl == null ? Tournament$TimeControl.getDefaultInstance() : tournament$TimeControl;
    }

    public final boolean hasWhite() {
        return this.white_ != null;
    }

    public final Tournament$TimeControl getBlack() {
        Tournament$TimeControl tournament$TimeControl = this.black_;
        return tournament$TimeControl == null ? Tournament$TimeControl.getDefaultInstance() : tournament$TimeControl;
    }

    public final boolean hasBlack() {
        return this.black_ != null;
    }

    public static Builder newBuilder(Tournament$InitialClocks tournament$InitialClocks) {
        return DEFAULT_INSTANCE.createBuilder(tournament$InitialClocks);
    }

    public static Tournament$InitialClocks parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$InitialClocks parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$InitialClocks parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$InitialClocks parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Tournament$InitialClocks parseFrom(InputStream inputStream) throws IOException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$InitialClocks parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$InitialClocks parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$InitialClocks parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Tournament$InitialClocks parseFrom(CodedInputStream input) throws IOException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$InitialClocks parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$InitialClocks parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Tournament$InitialClocks parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$InitialClocks) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Parser<Tournament$InitialClocks> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
