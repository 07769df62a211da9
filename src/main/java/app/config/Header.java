package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Header extends com.google.protobuf.GeneratedMessageLite<Header, Header.Builder>
    implements HeaderOrBuilder
{
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Header, Builder>
        implements HeaderOrBuilder
    {

        public Builder clearKeyValue()
        {
            copyOnWrite();
            ((Header)instance).clearKeyValue();
            return this;
        }

        public Builder clearParams()
        {
            copyOnWrite();
            ((Header)instance).clearParams();
            return this;
        }

        public Builder clearVersion()
        {
            copyOnWrite();
            ((Header)instance).clearVersion();
            return this;
        }

        @Override
        public KeyValue getKeyValue()
        {
            return ((Header)instance).getKeyValue();
        }

        @Override
        public com.google.protobuf.ByteString getParams()
        {
            return ((Header)instance).getParams();
        }

        @Override
        public int getVersion()
        {
            return ((Header)instance).getVersion();
        }

        @Override
        public boolean hasKeyValue()
        {
            return ((Header)instance).hasKeyValue();
        }

        public Builder mergeKeyValue(KeyValue keyvalue)
        {
            copyOnWrite();
            ((Header)instance).mergeKeyValue(keyvalue);
            return this;
        }

        public Builder setKeyValue(KeyValue.Builder keyvaluebuilder)
        {
            copyOnWrite();
            ((Header)instance).setKeyValue(keyvaluebuilder.build());
            return this;
        }

        public Builder setKeyValue(KeyValue keyvalue)
        {
            copyOnWrite();
            ((Header)instance).setKeyValue(keyvalue);
            return this;
        }

        public Builder setParams(com.google.protobuf.ByteString bytes)
        {
            copyOnWrite();
            ((Header)instance).setParams(bytes);
            return this;
        }

        public Builder setVersion(int i)
        {
            copyOnWrite();
            ((Header)instance).setVersion(i);
            return this;
        }

        private Builder()
        {
            super(Header.getDefaultInstance());
        }

    }

    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final Header DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<Header> PARSER;
    private KeyValue keyValue_;
    private com.google.protobuf.ByteString params_;
    private int version_;

    private Header()
    {
        params_ = com.google.protobuf.ByteString.EMPTY;
    }

    private void clearKeyValue()
    {
        keyValue_ = null;
    }

    private void clearParams()
    {
        params_ = getDefaultInstance().getParams();
    }

    private void clearVersion()
    {
        version_ = 0;
    }

    public static Header getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder()
    {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Header header)
    {
        return (Builder)DEFAULT_INSTANCE.createBuilder(header);
    }

    public static Header parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static Header parseDelimitedFrom(InputStream inputstream, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static Header parseFrom(InputStream inputstream)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static Header parseFrom(InputStream inputstream, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static Header parseFrom(ByteBuffer bytebuffer)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer);
    }

    public static Header parseFrom(ByteBuffer bytebuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer, extensionRegistry);
    }

    public static Header parseFrom(com.google.protobuf.ByteString bytes)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Header parseFrom(com.google.protobuf.ByteString bytes, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Header parseFrom(com.google.protobuf.CodedInputStream input)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Header parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Header parseFrom(byte data[])
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Header parseFrom(byte data[], com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<Header> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void mergeKeyValue(KeyValue keyvalue)
    {
        keyvalue.getClass();
        if (keyValue_ != null && keyValue_ != KeyValue.getDefaultInstance())
        {
            KeyValue.Builder builder = KeyValue.newBuilder(keyValue_);
            builder.mergeFrom(keyvalue);
            keyValue_ = builder.buildPartial();
            return;
        } else
        {
            keyValue_ = keyvalue;
            return;
        }
    }

    private void setKeyValue(KeyValue keyvalue)
    {
        keyvalue.getClass();
        keyValue_ = keyvalue;
    }

    private void setParams(com.google.protobuf.ByteString bytes)
    {
        bytes.getClass();
        params_ = bytes;
    }

    private void setVersion(int i)
    {
        version_ = i;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
        default:
            throw new UnsupportedOperationException();

        case NEW_MUTABLE_INSTANCE:
            return new Header();

        case NEW_BUILDER:
            return new Builder();

        case BUILD_MESSAGE_INFO:
            return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\t\u0003\n", new Object[] {
                "version_", "keyValue_", "params_"
            });

        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;

        case GET_PARSER:
            // Lazily create the parser with double-checked locking
            com.google.protobuf.Parser<Header> parser = PARSER;
            if (parser == null)
            {
                synchronized (Header.class)
                {
                    parser = PARSER;
                    if (parser == null)
                    {
                        parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;

        case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf((byte)1);

        case SET_MEMOIZED_IS_INITIALIZED:
            return null;
        }
    }

    @Override
    public KeyValue getKeyValue()
    {
        KeyValue current = keyValue_;
        KeyValue keyvalue = current;
        if (current == null)
        {
            keyvalue = KeyValue.getDefaultInstance();
        }
        return keyvalue;
    }

    @Override
    public com.google.protobuf.ByteString getParams()
    {
        return params_;
    }

    @Override
    public int getVersion()
    {
        return version_;
    }

    @Override
    public boolean hasKeyValue()
    {
        return keyValue_ != null;
    }

    static 
    {
        DEFAULT_INSTANCE = new Header();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Header.class, DEFAULT_INSTANCE);
    }
}
