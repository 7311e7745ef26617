package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

import Chess24.Protobuf.Legacy.Tournament.BuilderMarker;

public final class Tournament$Move extends GeneratedMessageLite<Tournament$Move, Tournament$Move.MoveBuilder> implements MessageLiteOrBuilder {
    public static final int CHILDREN_FIELD_NUMBER = 4;
    public static final int KNOT_ID_FIELD_NUMBER = 1;
    public static final int LAN_FIELD_NUMBER = 2;
    public static final int TIME_USAGE_FIELD_NUMBER = 3;
    private int knotId_;
    private int timeUsage_;
    private static final Tournament$Move DEFAULT_INSTANCE = new Tournament$Move();
    private static volatile Parser<Tournament$Move> PARSER;
    private int childrenMemoizedSerializedSize = -1;
    private String lan_ = "";
    private Internal.IntList children_ = GeneratedMessageLite.emptyIntList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$Move.class, DEFAULT_INSTANCE);
    }

    private Tournament$Move() {
    }

    private void addAllChildren(Iterable<? extends Integer> iterable) {
        ensureChildrenIsMutable();
        AbstractMessageLite.addAll(iterable, this.children_);
    }

    public final void addChildren(int i) {
        ensureChildrenIsMutable();
        this.children_.addInt(i);
    }

    private void clearChildren() {
        this.children_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearKnotId() {
        this.knotId_ = 0;
    }

    private void clearLan() {
        this.lan_ = getDefaultInstance().getLan();
    }

    private void clearTimeUsage() {
        this.timeUsage_ = 0;
    }

    private void ensureChildrenIsMutable() {
        Internal.IntList children = this.children_;
        if (!children.isModifiable()) {
            this.children_ = GeneratedMessageLite.mutableCopy(children);
        }
    }

    public static Tournament$Move getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MoveBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static MoveBuilder newBuilder(Tournament$Move prototype) {
        return (MoveBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$Move parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Move parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Move parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Tournament$Move parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$Move parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$Move parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$Move parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Move parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$Move parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Move parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Move parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Move parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Tournament$Move> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChildren(int i, int value) {
        ensureChildrenIsMutable();
        this.children_.setInt(i, value);
    }

    public final void setKnotId(int i) {
        this.knotId_ = i;
    }

    public final void setLan(String str) {
        Objects.requireNonNull(str);
        this.lan_ = str;
    }

    private void setLanBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.lan_ = byteString.toStringUtf8();
    }

    public final void setTimeUsage(int i) {
        this.timeUsage_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"knotId_", "lan_", "timeUsage_", "children_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u000b\u0002\u0208\u0003\u0004\u0004+", objects);
            case 3:
                return new Tournament$Move();
            case 4:
                return new MoveBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Move> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$Move.class) {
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

    public int getChildren(int i) {
        return this.children_.getInt(i);
    }

    public int getChildrenCount() {
        return this.children_.size();
    }

    public List<Integer> getChildrenList() {
        return this.children_;
    }

    public int getKnotId() {
        return this.knotId_;
    }

    public String getLan() {
        return this.lan_;
    }

    public ByteString getLanBytes() {
        return ByteString.copyFromUtf8(this.lan_);
    }

    public int getTimeUsage() {
        return this.timeUsage_;
    }

    public static final class MoveBuilder extends GeneratedMessageLite.Builder<Tournament$Move, MoveBuilder> implements MessageLiteOrBuilder {
        public MoveBuilder() {
            super(Tournament$Move.DEFAULT_INSTANCE);
        }

        public MoveBuilder(BuilderMarker builderMarker) {
            super(Tournament$Move.DEFAULT_INSTANCE);
        }

        public MoveBuilder setKnotId(int value) {
            copyOnWrite();
            instance.setKnotId(value);
            return this;
        }

        public MoveBuilder setLan(String value) {
            copyOnWrite();
            instance.setLan(value);
            return this;
        }

        public MoveBuilder setTimeUsage(int value) {
            copyOnWrite();
            instance.setTimeUsage(value);
            return this;
        }

        public MoveBuilder addChildren(int value) {
            copyOnWrite();
            instance.addChildren(value);
            return this;
        }
    }
}
