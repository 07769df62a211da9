package cynoro;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Duration;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

public final class TimeoutConfig extends GeneratedMessageLite<TimeoutConfig, TimeoutConfig.Builder> implements TimeoutConfigOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    private static final TimeoutConfig DEFAULT_INSTANCE;
    private static volatile Parser<TimeoutConfig> PARSER;
    public static final int TIMEOUT_FIELD_NUMBER = 2;
    private Duration timeout_;
    private String name_ = "";

    private TimeoutConfig() {
    }

    private void setTimeout(Duration valueParam) {
        valueParam.getClass();
        this.timeout_ = valueParam;
    }

    private void mergeTimeout(Duration valueParam) {
        valueParam.getClass();
        Duration current = this.timeout_;
        if (current == null || current == Duration.getDefaultInstance()) {
            this.timeout_ = valueParam;
        } else {
            this.timeout_ = Duration.newBuilder(this.timeout_).mergeFrom(valueParam).buildPartial();
        }
    }

    private void setName(String valueParam) {
        valueParam.getClass();
        this.name_ = valueParam;
    }

    private void setNameBytes(ByteString valueParam) {
        AbstractMessageLite.checkByteStringIsUtf8(valueParam);
        this.name_ = valueParam.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimeoutConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t", new Object[]{"name_", "timeout_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TimeoutConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (TimeoutConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<TimeoutConfig> createdParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = createdParser;
                            parser = createdParser;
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

    static {
        TimeoutConfig instance = new TimeoutConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(TimeoutConfig.class, instance);
    }

    public static TimeoutConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimeoutConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimeoutConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(CodedInputStream input) throws IOException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimeoutConfig parseDelimitedFrom(InputStream input) throws IOException {
        return (TimeoutConfig) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TimeoutConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TimeoutConfig) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(InputStream input) throws IOException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimeoutConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimeoutConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TimeoutConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TimeoutConfig prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimeoutConfig, Builder> implements TimeoutConfigOrBuilder {
        private Builder() {
            super(TimeoutConfig.DEFAULT_INSTANCE);
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public String getName() {
            return ((TimeoutConfig) this.instance).getName();
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public ByteString getNameBytes() {
            return ((TimeoutConfig) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((TimeoutConfig) this.instance).clearName();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setNameBytes(value);
            return this;
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public boolean hasTimeout() {
            return ((TimeoutConfig) this.instance).hasTimeout();
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public Duration getTimeout() {
            return ((TimeoutConfig) this.instance).getTimeout();
        }

        public Builder setTimeout(Duration value) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setTimeout(value);
            return this;
        }

        public Builder setTimeout(Duration.Builder builderForValue) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setTimeout(builderForValue.build());
            return this;
        }

        public Builder mergeTimeout(Duration value) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).mergeTimeout(value);
            return this;
        }

        public Builder clearTimeout() {
            copyOnWrite();
            ((TimeoutConfig) this.instance).clearTimeout();
            return this;
        }
    }

    public static TimeoutConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TimeoutConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void clearName() {
        this.name_ = defaultInstance().getName();
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public boolean hasTimeout() {
        return this.timeout_ != null;
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public Duration getTimeout() {
        Duration timeout = this.timeout_;
        return timeout == null ? Duration.getDefaultInstance() : timeout;
    }

    private void clearTimeout() {
        this.timeout_ = null;
    }
}
