package app.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ResourcePath extends
        GeneratedMessageLite<
                ResourcePath, ResourcePath.Builder> implements
        Check {
    private ResourcePath() {
        kind_ = "";
        path_ = "";
    }

    public static final int KIND_FIELD_NUMBER = 1;
    private String kind_;

    /**
     * <code>string kind = 1;</code>
     *
     * @return The kind.
     */
    @Override
    public String getKind() {
        return kind_;
    }

    /**
     * <code>string kind = 1;</code>
     *
     * @return The bytes for kind.
     */
    @Override
    public ByteString
    getKindBytes() {
        return ByteString.copyFromUtf8(kind_);
    }

    /**
     * <code>string kind = 1;</code>
     *
     * @param value The kind to set.
     */
    private void setKind(
            String value) {
        Class<?> valueClass = value.getClass();

        kind_ = value;
    }

    /**
     * <code>string kind = 1;</code>
     */
    private void clearKind() {

        kind_ = getDefaultInstance().getKind();
    }

    /**
     * <code>string kind = 1;</code>
     *
     * @param value The bytes for kind to set.
     */
    private void setKindBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        kind_ = value.toStringUtf8();

    }

    public static final int PATH_FIELD_NUMBER = 2;
    private String path_;

    /**
     * <code>string path = 2;</code>
     *
     * @return The path.
     */
    @Override
    public String getPath() {
        return path_;
    }

    /**
     * <code>string path = 2;</code>
     *
     * @return The bytes for path.
     */
    @Override
    public ByteString
    getPathBytes() {
        return ByteString.copyFromUtf8(path_);
    }

    /**
     * <code>string path = 2;</code>
     *
     * @param value The path to set.
     */
    private void setPath(
            String value) {
        Class<?> valueClass = value.getClass();

        path_ = value;
    }

    /**
     * <code>string path = 2;</code>
     */
    private void clearPath() {

        path_ = getDefaultInstance().getPath();
    }

    /**
     * <code>string path = 2;</code>
     *
     * @param value The bytes for path to set.
     */
    private void setPathBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        path_ = value.toStringUtf8();

    }

    public static ResourcePath parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResourcePath parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResourcePath parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResourcePath parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResourcePath parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResourcePath parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResourcePath parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResourcePath parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResourcePath parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResourcePath parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResourcePath parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResourcePath parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(app.descriptors.ResourcePath prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ResourcePath, Builder> implements
            Check {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string kind = 1;</code>
         *
         * @return The kind.
         */
        @Override
        public String getKind() {
            return instance.getKind();
        }

        /**
         * <code>string kind = 1;</code>
         *
         * @return The bytes for kind.
         */
        @Override
        public ByteString
        getKindBytes() {
            return instance.getKindBytes();
        }

        /**
         * <code>string kind = 1;</code>
         *
         * @param value The kind to set.
         * @return This builder for chaining.
         */
        public Builder setKind(
                String value) {
            copyOnWrite();
            instance.setKind(value);
            return this;
        }

        /**
         * <code>string kind = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearKind() {
            copyOnWrite();
            instance.clearKind();
            return this;
        }

        /**
         * <code>string kind = 1;</code>
         *
         * @param value The bytes for kind to set.
         * @return This builder for chaining.
         */
        public Builder setKindBytes(
                ByteString value) {
            copyOnWrite();
            instance.setKindBytes(value);
            return this;
        }

        /**
         * <code>string path = 2;</code>
         *
         * @return The path.
         */
        @Override
        public String getPath() {
            return instance.getPath();
        }

        /**
         * <code>string path = 2;</code>
         *
         * @return The bytes for path.
         */
        @Override
        public ByteString
        getPathBytes() {
            return instance.getPathBytes();
        }

        /**
         * <code>string path = 2;</code>
         *
         * @param value The path to set.
         * @return This builder for chaining.
         */
        public Builder setPath(
                String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }

        /**
         * <code>string path = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPath() {
            copyOnWrite();
            instance.clearPath();
            return this;
        }

        /**
         * <code>string path = 2;</code>
         *
         * @param value The bytes for path to set.
         * @return This builder for chaining.
         */
        public Builder setPathBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPathBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ResourcePath();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "kind_",
                        "path_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ResourcePath> parser = PARSER;
                if (parser == null) {
                    synchronized (ResourcePath.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<ResourcePath>(
                                            DEFAULT_INSTANCE);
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

    private static final ResourcePath DEFAULT_INSTANCE;

    static {
        ResourcePath defaultInstance = new ResourcePath();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ResourcePath.class, defaultInstance);
    }

    public static ResourcePath getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ResourcePath> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<ResourcePath> PARSER;
}
