package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Tournament$Team extends GeneratedMessageLite<Tournament$Team, Tournament$Team.Builder> implements MessageLiteOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    private static final Tournament$Team DEFAULT_INSTANCE;
    private static volatile Parser<Tournament$Team> PARSER = null;
    public static final int RESULTS_FIELD_NUMBER = 3;
    public static final int ROSTER_FIELD_NUMBER = 2;
    private String name_ = "";
    private MapFieldLite<Integer, Tournament$TeamMatch> results_ = MapFieldLite.emptyMapField();
    private Internal.ProtobufList<String> roster_ = GeneratedMessageLite.emptyProtobufList();

    static {
        Tournament$Team defaultInstance = new Tournament$Team();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$Team.class, defaultInstance);
    }

    private Tournament$Team() {
    }

    private void addAllRoster(Iterable<String> iterable) {
        ensureRosterIsMutable();
        AbstractMessageLite.addAll(iterable, this.roster_);
    }

    private void addRoster(String value) {
        Objects.requireNonNull(value);
        ensureRosterIsMutable();
        this.roster_.add(value);
    }

    private void addRosterBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureRosterIsMutable();
        this.roster_.add(byteString.toStringUtf8());
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearRoster() {
        this.roster_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureRosterIsMutable() {
        Internal.ProtobufList<String> protobufList = this.roster_;
        if (!protobufList.isModifiable()) {
            this.roster_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static Tournament$Team getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<Integer, Tournament$TeamMatch> getMutableResultsMap() {
        return internalGetMutableResults();
    }

    private MapFieldLite<Integer, Tournament$TeamMatch> internalGetMutableResults() {
        MapFieldLite<Integer, Tournament$TeamMatch> mapFieldLite = this.results_;
        if (!mapFieldLite.isMutable()) {
            this.results_ = mapFieldLite.mutableCopy();
        }
        return this.results_;
    }

    private MapFieldLite<Integer, Tournament$TeamMatch> internalGetResults() {
        return this.results_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$Team parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Team parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$Team> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setName(String name) {
        Objects.requireNonNull(name);
        this.name_ = name;
    }

    private void setNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setRoster(int i, String value) {
        Objects.requireNonNull(value);
        ensureRosterIsMutable();
        this.roster_.set(i, value);
    }

    public boolean containsResults(int i) {
        return internalGetResults().containsKey(Integer.valueOf(i));
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<Tournament$Team> parser;
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"name_", "roster_", "results_", ResultsDefaultEntryHolder.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0001\u0001\u0000\u0001\u0208\u0002\u021a\u00032", objects);
            case 3:
                return new Tournament$Team();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Team> cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (Tournament$Team.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Deprecated
    public Map<Integer, Tournament$TeamMatch> getResults() {
        return getResultsMap();
    }

    public int getResultsCount() {
        return internalGetResults().size();
    }

    public Map<Integer, Tournament$TeamMatch> getResultsMap() {
        return Collections.unmodifiableMap(internalGetResults());
    }

    public Tournament$TeamMatch getResultsOrDefault(int i, Tournament$TeamMatch defaultValue) {
        MapFieldLite<Integer, Tournament$TeamMatch> internalGetResults = internalGetResults();
        return internalGetResults.containsKey(Integer.valueOf(i)) ? internalGetResults.get(Integer.valueOf(i)) : defaultValue;
    }

    public Tournament$TeamMatch getResultsOrThrow(int i) {
        MapFieldLite<Integer, Tournament$TeamMatch> internalGetResults = internalGetResults();
        if (internalGetResults.containsKey(Integer.valueOf(i))) {
            return internalGetResults.get(Integer.valueOf(i));
        }
        throw new IllegalArgumentException();
    }

    public String getRoster(int i) {
        return this.roster_.get(i);
    }

    public ByteString getRosterBytes(int i) {
        return ByteString.copyFromUtf8(this.roster_.get(i));
    }

    public int getRosterCount() {
        return this.roster_.size();
    }

    public List<String> getRosterList() {
        return this.roster_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$Team, Tournament$Team.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$Team.DEFAULT_INSTANCE);
        }

        public Builder(Tournament.BuilderMarker builderMarker) {
            this();
        }
    }

    public static final class ResultsDefaultEntryHolder {
        public static final MapEntryLite<Integer, Tournament$TeamMatch> defaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.UINT32;
            Integer defaultKey = 0;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, defaultKey, WireFormat.FieldType.MESSAGE, Tournament$TeamMatch.getDefaultInstance());
        }
    }

    public static Builder newBuilder(Tournament$Team prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$Team parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Team parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$Team parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$Team parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$Team parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Tournament$Team parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Tournament$Team parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Team parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Team parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$Team parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
