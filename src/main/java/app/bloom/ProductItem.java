package app.bloom;

import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class ProductItem extends
        com.google.protobuf.GeneratedMessageLite<ProductItem, ProductItem.Builder>
        implements JalvoVanInfo {
    private ProductItem() {
        database_ = "";
    }

    public static final int DATABASE_FIELD_NUMBER = 1;
    private String database_;
    /**
     * <code>string database = 1;</code>
     */
    @Override
    public String getDatabase() {
        return database_;
    }

    /**
     * <code>string database = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
            getDatabaseBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(database_);
    }

    /**
     * <code>string database = 1;</code>
     */
    private void setDatabase(
            String value) {
        value.getClass();

        database_ = value;
    }

    /**
     * <code>string database = 1;</code>
     */
    private void clearDatabase() {

        database_ = getDefaultInstance().getDatabase();
    }

    /**
     * <code>string database = 1;</code>
     */
    private void setDatabaseBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        database_ = value.toStringUtf8();
    }

    public static final int OPTIONS_FIELD_NUMBER = 2;
    private Options options_;
    /**
     * <code>.Options options = 2;</code>
     */
    @Override
    public boolean hasOptions() {
        return options_ != null;
    }
    /**
     * <code>.Options options = 2;</code>
     */
    @Override
    public Options getOptions() {
        return options_ == null ? Options.getDefaultInstance() : options_;
    }
    /**
     * <code>.Options options = 2;</code>
     */
    private void setOptions(Options value) {
        value.getClass();
        options_ = value;

    }
    /**
     * <code>.Options options = 2;</code>
     */
    private void mergeOptions(Options value) {
        value.getClass();
        if (options_ != null &&
                options_ != Options.getDefaultInstance()) {
            options_ =
                    Options.newBuilder(options_).mergeFrom(value).buildPartial();
        } else {
            options_ = value;
        }

    }
    /**
     * <code>.Options options = 2;</code>
     */
    private void clearOptions() {  options_ = null;

    }

    public static ProductItem parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProductItem parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProductItem parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProductItem parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProductItem parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProductItem parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProductItem parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProductItem parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProductItem parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProductItem parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProductItem parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProductItem parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ProductItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ProductItem, Builder> implements
            JalvoVanInfo {
        // Construct using ProductItem.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string database = 1;</code>
         */
        @Override
        public String getDatabase() {
            return instance.getDatabase();
        }
        /**
         * <code>string database = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
                getDatabaseBytes() {
            return instance.getDatabaseBytes();
        }
        /**
         * <code>string database = 1;</code>
         */
        public Builder setDatabase(
                String value) {
            copyOnWrite();
            instance.setDatabase(value);
            return this;
        }
        /**
         * <code>string database = 1;</code>
         */
        public Builder clearDatabase() {
            copyOnWrite();
            instance.clearDatabase();
            return this;
        }
        /**
         * <code>string database = 1;</code>
         */
        public Builder setDatabaseBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDatabaseBytes(value);
            return this;
        }

        /**
         * <code>.Options options = 2;</code>
         */
        @Override
        public boolean hasOptions() {
            return instance.hasOptions();
        }
        /**
         * <code>.Options options = 2;</code>
         */
        @Override
        public Options getOptions() {
            return instance.getOptions();
        }
        /**
         * <code>.Options options = 2;</code>
         */
        public Builder setOptions(Options value) {
            copyOnWrite();
            instance.setOptions(value);
            return this;
        }
        /**
         * <code>.Options options = 2;</code>
         */
        public Builder setOptions(
                Options.Builder builderForValue) {
            copyOnWrite();
            instance.setOptions(builderForValue.build());
            return this;
        }
        /**
         * <code>.Options options = 2;</code>
         */
        public Builder mergeOptions(Options value) {
            copyOnWrite();
            instance.mergeOptions(value);
            return this;
        }
        /**
         * <code>.Options options = 2;</code>
         */
        public Builder clearOptions() {  copyOnWrite();
            instance.clearOptions();
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProductItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "database_",
                        "options_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\t";
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProductItem> parser = PARSER;
                if (parser == null) {
                    synchronized (ProductItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                                            ProductItem>(DEFAULT_INSTANCE);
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

    private static final ProductItem DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProductItem();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ProductItem.class, DEFAULT_INSTANCE);
    }

    public static ProductItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ProductItem> PARSER;

    public static Parser<ProductItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
