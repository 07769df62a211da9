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

public final class RequestMatchRule extends
        GeneratedMessageLite<
                RequestMatchRule, RequestMatchRule.Builder> implements
        RequestMatchRuleOrBuilder {
    private RequestMatchRule() {
        name_ = "";
        httpHeader_ = "";
        urlQueryParameter_ = "";
    }

    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;

    /**
     * <code>string name = 1;</code>
     *
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * <code>string name = 1;</code>
     *
     * @return The bytes for name.
     */
    @Override
    public ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * <code>string name = 1;</code>
     *
     * @param value The name to set.
     */
    private void setName(
            String value) {
        Class<?> valueClass = value.getClass();

        name_ = value;
    }

    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    /**
     * <code>string name = 1;</code>
     *
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int HTTP_HEADER_FIELD_NUMBER = 2;
    private String httpHeader_;

    /**
     * <code>string http_header = 2;</code>
     *
     * @return The httpHeader.
     */
    @Override
    public String getHttpHeader() {
        return httpHeader_;
    }

    /**
     * <code>string http_header = 2;</code>
     *
     * @return The bytes for httpHeader.
     */
    @Override
    public ByteString
    getHttpHeaderBytes() {
        return ByteString.copyFromUtf8(httpHeader_);
    }

    /**
     * <code>string http_header = 2;</code>
     *
     * @param value The httpHeader to set.
     */
    private void setHttpHeader(
            String value) {
        Class<?> valueClass = value.getClass();

        httpHeader_ = value;
    }

    /**
     * <code>string http_header = 2;</code>
     */
    private void clearHttpHeader() {

        httpHeader_ = getDefaultInstance().getHttpHeader();
    }

    /**
     * <code>string http_header = 2;</code>
     *
     * @param value The bytes for httpHeader to set.
     */
    private void setHttpHeaderBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        httpHeader_ = value.toStringUtf8();

    }

    public static final int URL_QUERY_PARAMETER_FIELD_NUMBER = 3;
    private String urlQueryParameter_;

    /**
     * <code>string url_query_parameter = 3;</code>
     *
     * @return The urlQueryParameter.
     */
    @Override
    public String getUrlQueryParameter() {
        return urlQueryParameter_;
    }

    /**
     * <code>string url_query_parameter = 3;</code>
     *
     * @return The bytes for urlQueryParameter.
     */
    @Override
    public ByteString
    getUrlQueryParameterBytes() {
        return ByteString.copyFromUtf8(urlQueryParameter_);
    }

    /**
     * <code>string url_query_parameter = 3;</code>
     *
     * @param value The urlQueryParameter to set.
     */
    private void setUrlQueryParameter(
            String value) {
        Class<?> valueClass = value.getClass();

        urlQueryParameter_ = value;
    }

    /**
     * <code>string url_query_parameter = 3;</code>
     */
    private void clearUrlQueryParameter() {

        urlQueryParameter_ = getDefaultInstance().getUrlQueryParameter();
    }

    /**
     * <code>string url_query_parameter = 3;</code>
     *
     * @param value The bytes for urlQueryParameter to set.
     */
    private void setUrlQueryParameterBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        urlQueryParameter_ = value.toStringUtf8();

    }

    public static RequestMatchRule parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RequestMatchRule parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RequestMatchRule parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RequestMatchRule parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RequestMatchRule parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RequestMatchRule parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RequestMatchRule parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RequestMatchRule parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestMatchRule parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RequestMatchRule parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestMatchRule parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RequestMatchRule parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RequestMatchRule prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RequestMatchRule, Builder> implements
            RequestMatchRuleOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string name = 1;</code>
         *
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <code>string name = 1;</code>
         *
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <code>string name = 1;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * <code>string name = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * <code>string name = 1;</code>
         *
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <code>string http_header = 2;</code>
         *
         * @return The httpHeader.
         */
        @Override
        public String getHttpHeader() {
            return instance.getHttpHeader();
        }

        /**
         * <code>string http_header = 2;</code>
         *
         * @return The bytes for httpHeader.
         */
        @Override
        public ByteString
        getHttpHeaderBytes() {
            return instance.getHttpHeaderBytes();
        }

        /**
         * <code>string http_header = 2;</code>
         *
         * @param value The httpHeader to set.
         * @return This builder for chaining.
         */
        public Builder setHttpHeader(
                String value) {
            copyOnWrite();
            instance.setHttpHeader(value);
            return this;
        }

        /**
         * <code>string http_header = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHttpHeader() {
            copyOnWrite();
            instance.clearHttpHeader();
            return this;
        }

        /**
         * <code>string http_header = 2;</code>
         *
         * @param value The bytes for httpHeader to set.
         * @return This builder for chaining.
         */
        public Builder setHttpHeaderBytes(
                ByteString value) {
            copyOnWrite();
            instance.setHttpHeaderBytes(value);
            return this;
        }

        /**
         * <code>string url_query_parameter = 3;</code>
         *
         * @return The urlQueryParameter.
         */
        @Override
        public String getUrlQueryParameter() {
            return instance.getUrlQueryParameter();
        }

        /**
         * <code>string url_query_parameter = 3;</code>
         *
         * @return The bytes for urlQueryParameter.
         */
        @Override
        public ByteString
        getUrlQueryParameterBytes() {
            return instance.getUrlQueryParameterBytes();
        }

        /**
         * <code>string url_query_parameter = 3;</code>
         *
         * @param value The urlQueryParameter to set.
         * @return This builder for chaining.
         */
        public Builder setUrlQueryParameter(
                String value) {
            copyOnWrite();
            instance.setUrlQueryParameter(value);
            return this;
        }

        /**
         * <code>string url_query_parameter = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrlQueryParameter() {
            copyOnWrite();
            instance.clearUrlQueryParameter();
            return this;
        }

        /**
         * <code>string url_query_parameter = 3;</code>
         *
         * @param value The bytes for urlQueryParameter to set.
         * @return This builder for chaining.
         */
        public Builder setUrlQueryParameterBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUrlQueryParameterBytes(value);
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
                return new RequestMatchRule();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "name_",
                        "httpHeader_",
                        "urlQueryParameter_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RequestMatchRule> parser = PARSER;
                if (parser == null) {
                    synchronized (RequestMatchRule.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<RequestMatchRule>(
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

    private static final RequestMatchRule DEFAULT_INSTANCE;

    static {
        RequestMatchRule defaultInstance = new RequestMatchRule();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RequestMatchRule.class, defaultInstance);
    }

    public static RequestMatchRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RequestMatchRule> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<RequestMatchRule> PARSER;
}
