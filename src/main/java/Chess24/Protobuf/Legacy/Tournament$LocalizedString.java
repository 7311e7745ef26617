package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Tournament$LocalizedString extends GeneratedMessageLite<Tournament$LocalizedString, Tournament$LocalizedString.LocalizedStringBuilder> implements Tournament.LocalizedStringOrBuilder {
    public static final int LANG_FIELD_NUMBER = 1;
    private String lang_;
    public static final int TEXT_FIELD_NUMBER = 2;
    private String text_;
    private static final Tournament$LocalizedString DEFAULT_INSTANCE = new Tournament$LocalizedString();
    private static volatile Parser<Tournament$LocalizedString> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$LocalizedString.class, DEFAULT_INSTANCE);
    }

    private void clearLang() {
        lang_ = getDefaultInstance().getLang();
    }

    private void setLang(String value) {
        Objects.requireNonNull(value);
        lang_ = value;
    }

    private void setLangBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        lang_ = value.toStringUtf8();
    }

    public String getLang() {
        return lang_;
    }

    public ByteString getLangBytes() {
        return ByteString.copyFromUtf8(lang_);
    }

    private void clearText() {
        text_ = getDefaultInstance().getText();
    }

    private void setText(String value) {
        Objects.requireNonNull(value);
        text_ = value;
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
    }

    public String getText() {
        return text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    private Tournament$LocalizedString() {
        lang_ = "";
        text_ = "";
    }

    public static Tournament$LocalizedString getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$LocalizedString> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Tournament$LocalizedString parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$LocalizedString parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$LocalizedString parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$LocalizedString parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$LocalizedString parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$LocalizedString parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$LocalizedString parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$LocalizedString parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$LocalizedString parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$LocalizedString parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tournament$LocalizedString parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tournament$LocalizedString parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocalizedStringBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static LocalizedStringBuilder newBuilder(Tournament$LocalizedString prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = {"lang_", "text_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
            }
            case 3: {
                return new Tournament$LocalizedString();
            }
            case 4: {
                return new LocalizedStringBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<Tournament$LocalizedString> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$LocalizedString.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: throw new UnsupportedOperationException();
        }
    }

    public static final class LocalizedStringBuilder extends GeneratedMessageLite.Builder<Tournament$LocalizedString, Tournament$LocalizedString.LocalizedStringBuilder> implements Tournament.LocalizedStringOrBuilder {
        public LocalizedStringBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
