package cynoro;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import vj.a_2;
import vj.i0_2;
import vj.k3_2;
import vj.l1_2;
import vj.u_2;
import vj.v0_2;
import vj.y1_2;
import vj.z_2;

public final class TimeoutConfig extends l1_2<TimeoutConfig, TimeoutConfig.Builder> implements TimeoutConfigOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    private static final TimeoutConfig DEFAULT_INSTANCE;
    private static volatile k3_2<TimeoutConfig> PARSER;
    public static final int TIMEOUT_FIELD_NUMBER = 2;
    private i0_2 timeout_;
    private String name_ = "";

    private TimeoutConfig() {
    }

    private void setTimeout(i0_2 valueParam) {
        valueParam.getClass();
        this.timeout_ = valueParam;
    }

    private void mergeTimeout(i0_2 valueParam) {
        valueParam.getClass();
        i0_2 current = this.timeout_;
        if (current == null || current == i0_2.tc()) {
            this.timeout_ = valueParam;
        } else {
            this.timeout_ = i0_2.fe(this.timeout_).mergeFrom(valueParam).buildPartial();
        }
    }

    private void setName(String valueParam) {
        valueParam.getClass();
        this.name_ = valueParam;
    }

    private void setNameBytes(u_2 valueParam) {
        a_2.checkByteStringIsUtf8(valueParam);
        this.name_ = valueParam.M0();
    }

    @Override // vj.l1_2
    protected final Object dynamicMethod(l1_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimeoutConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return l1_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t", new Object[]{"name_", "timeout_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                k3_2<TimeoutConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (TimeoutConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            k3_2<TimeoutConfig> createdParser = new l1_2.c_2<>(DEFAULT_INSTANCE);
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
        l1_2.registerDefaultInstance(TimeoutConfig.class, instance);
    }

    public static TimeoutConfig parseFrom(InputStream input, v0_2 extensionRegistry) throws IOException {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(ByteBuffer data) throws y1_2 {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimeoutConfig parseFrom(ByteBuffer data, v0_2 extensionRegistry) throws y1_2 {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(u_2 data) throws y1_2 {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimeoutConfig parseFrom(u_2 data, v0_2 extensionRegistry) throws y1_2 {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(z_2 input) throws IOException {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimeoutConfig parseDelimitedFrom(InputStream input) throws IOException {
        return (TimeoutConfig) l1_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TimeoutConfig parseDelimitedFrom(InputStream input, v0_2 extensionRegistry) throws IOException {
        return (TimeoutConfig) l1_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(InputStream input) throws IOException {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimeoutConfig parseFrom(z_2 input, v0_2 extensionRegistry) throws IOException {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimeoutConfig parseFrom(byte[] data) throws y1_2 {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimeoutConfig parseFrom(byte[] data, v0_2 extensionRegistry) throws y1_2 {
        return (TimeoutConfig) l1_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TimeoutConfig prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends l1_2.b_2<TimeoutConfig, Builder> implements TimeoutConfigOrBuilder {
        private Builder() {
            super(TimeoutConfig.DEFAULT_INSTANCE);
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public String getName() {
            return ((TimeoutConfig) this.instance).getName();
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public u_2 getNameBytes() {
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

        public Builder setNameBytes(u_2 value) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setNameBytes(value);
            return this;
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public boolean hasTimeout() {
            return ((TimeoutConfig) this.instance).hasTimeout();
        }

        @Override // cynoro.TimeoutConfigOrBuilder
        public i0_2 getTimeout() {
            return ((TimeoutConfig) this.instance).getTimeout();
        }

        public Builder setTimeout(i0_2 value) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setTimeout(value);
            return this;
        }

        public Builder setTimeout(i0_2.b_2 builderForValue) {
            copyOnWrite();
            ((TimeoutConfig) this.instance).setTimeout(builderForValue.build());
            return this;
        }

        public Builder mergeTimeout(i0_2 value) {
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

    public static k3_2<TimeoutConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public u_2 getNameBytes() {
        return u_2.R(this.name_);
    }

    private void clearName() {
        this.name_ = defaultInstance().getName();
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public boolean hasTimeout() {
        return this.timeout_ != null;
    }

    @Override // cynoro.TimeoutConfigOrBuilder
    public i0_2 getTimeout() {
        i0_2 timeout = this.timeout_;
        return timeout == null ? i0_2.tc() : timeout;
    }

    private void clearTimeout() {
        this.timeout_ = null;
    }
}
