package cynoro;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class NameValue extends
        GeneratedMessageLite<NameValue, NameValue.NameValueBuilder> implements cynoro.NameValueOrBuilder {
    private NameValue() {
    }

    public static final int NAME_FIELD_NUMBER = 1;
    private String name_ = "";

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(
            String value) {
        Objects.requireNonNull(value);

        name_ = value;
    }

    private void setNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    public static NameValue parseFromBytes(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameValue parseFromBytesWithRegistry(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NameValue parseFromByteString(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameValue parseFromByteStringWithRegistry(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NameValue parseFromByteBuffer(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameValue parseFromByteBufferWithRegistry(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NameValue parseFromCodedStream(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NameValue parseFromCodedStreamWithRegistry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NameValue parseFromStream(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NameValue parseFromStreamWithRegistry(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NameValue parseDelimitedFromStream(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NameValue parseDelimitedFromStreamWithRegistry(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NameValue.NameValueBuilder builder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NameValue.NameValueBuilder builderFrom(NameValue prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NameValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class NameValueBuilder extends
            GeneratedMessageLite.Builder<NameValue, NameValue.NameValueBuilder>
            implements cynoro.NameValueOrBuilder {
        private NameValueBuilder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public NameValue.NameValueBuilder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public NameValue.NameValueBuilder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        public NameValue.NameValueBuilder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NameValue();
            }
            case NEW_BUILDER: {
                return new NameValue.NameValueBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "name_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208"
                                + "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NameValue> parser = PARSER;
                if (parser == null) {
                    synchronized (NameValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final NameValue DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new NameValue();
        registerDefaultInstance(NameValue.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<NameValue> PARSER;

    public static Parser<NameValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
