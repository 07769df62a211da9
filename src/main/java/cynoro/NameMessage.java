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

public final class NameMessage extends
        GeneratedMessageLite<NameMessage, NameMessage.NameMessageBuilder> implements cynoro.NameMessageOrBuilder {
    private NameMessage() {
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

    public static NameMessage parseFromBytes(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameMessage parseFromBytesWithRegistry(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NameMessage parseFromByteString(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameMessage parseFromByteStringWithRegistry(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NameMessage parseFromByteBuffer(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NameMessage parseFromByteBufferWithRegistry(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NameMessage parseFromCodedStream(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NameMessage parseFromCodedStreamWithRegistry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NameMessage parseFromStream(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NameMessage parseFromStreamWithRegistry(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NameMessage parseDelimitedFromStream(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NameMessage parseDelimitedFromStreamWithRegistry(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NameMessage.NameMessageBuilder builder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NameMessage.NameMessageBuilder builderFrom(NameMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class NameMessageBuilder extends
            GeneratedMessageLite.Builder<NameMessage, NameMessage.NameMessageBuilder>
            implements cynoro.NameMessageOrBuilder {
        private NameMessageBuilder() {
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

        public NameMessage.NameMessageBuilder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public NameMessage.NameMessageBuilder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        public NameMessage.NameMessageBuilder clearName() {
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
                return new NameMessage();
            }
            case NEW_BUILDER: {
                return new NameMessage.NameMessageBuilder();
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
                Parser<NameMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (NameMessage.class) {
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

    private static final NameMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new NameMessage();
        registerDefaultInstance(NameMessage.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<NameMessage> PARSER;

    public static Parser<NameMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
