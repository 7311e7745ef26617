package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/** A video source of a tournament (e.g. type "youtube") with its commentators. */
public final class Tournament$Video extends GeneratedMessageLite<Tournament$Video, Tournament$Video.Builder> implements Tournament.VideoOrBuilder {
    private static final Tournament$Video DEFAULT_INSTANCE = new Tournament$Video();
    private static volatile Parser<Tournament$Video> PARSER;
    private String type_ = "";
    private String event_ = "";
    private String language_ = "";
    private MapFieldLite<String, String> commentators_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$Video.class, DEFAULT_INSTANCE);
    }

    private Tournament$Video() {
    }

    public String getType() {
        return type_;
    }

    public String getEvent() {
        return event_;
    }

    public String getLanguage() {
        return language_;
    }

    public Map<String, String> getCommentatorsMap() {
        return Collections.unmodifiableMap(commentators_);
    }

    public static Tournament$Video getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$Video> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$Video, Builder> implements Tournament.VideoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.type_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setEvent(String value) {
            copyOnWrite();
            instance.event_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            instance.language_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder putCommentators(String key, String value) {
            copyOnWrite();
            if (!instance.commentators_.isMutable()) {
                instance.commentators_ = instance.commentators_.mutableCopy();
            }
            instance.commentators_.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$Video();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u00042",
                        new Object[] {"type_", "event_", "language_", "commentators_",
                                MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "")});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return PARSER != null ? PARSER : (PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }
}
