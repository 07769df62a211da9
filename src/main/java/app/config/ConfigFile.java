package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

@Deprecated
public final class ConfigFile extends com.google.protobuf.GeneratedMessageLite<ConfigFile, app.config.ConfigFile.Builder> implements ConfigFileOrBuilder
{
    public static final int CONFIG_NAME_FIELD_NUMBER = 1;
    public static final int ENTRY_FIELD_NUMBER = 2;
    private static final ConfigFile DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<ConfigFile> PARSER;
    private String configName_;
    private com.google.protobuf.Internal.ProtobufList<ConfigEntry> entry_;

    private ConfigFile()
    {
        configName_ = "";
        entry_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllEntry(Iterable<? extends ConfigEntry> iterable)
    {
        ensureEntryIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, entry_);
    }

    private void addEntry(int i, ConfigEntry configentry)
    {
        configentry.getClass();
        ensureEntryIsMutable();
        entry_.add(i, configentry);
    }

    private void addEntry(ConfigEntry configentry)
    {
        configentry.getClass();
        ensureEntryIsMutable();
        entry_.add(configentry);
    }

    private void clearConfigName()
    {
        configName_ = getDefaultInstance().getConfigName();
    }

    private void clearEntry()
    {
        entry_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureEntryIsMutable()
    {
        if (!entry_.isModifiable())
        {
            entry_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(entry_);
        }
    }

    public static ConfigFile getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static app.config.ConfigFile.Builder newBuilder()
    {
        return (app.config.ConfigFile.Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static app.config.ConfigFile.Builder newBuilder(ConfigFile configfile)
    {
        return (app.config.ConfigFile.Builder)DEFAULT_INSTANCE.createBuilder(configfile);
    }

    public static ConfigFile parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static ConfigFile parseDelimitedFrom(InputStream inputstream, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ConfigFile parseFrom(InputStream inputstream)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static ConfigFile parseFrom(InputStream inputstream, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ConfigFile parseFrom(ByteBuffer bytebuffer)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer);
    }

    public static ConfigFile parseFrom(ByteBuffer bytebuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer, extensionRegistry);
    }

    public static ConfigFile parseFrom(com.google.protobuf.ByteString bytes)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConfigFile parseFrom(com.google.protobuf.ByteString bytes, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConfigFile parseFrom(com.google.protobuf.CodedInputStream input)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigFile parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigFile parseFrom(byte data[])
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigFile parseFrom(byte data[], com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<ConfigFile> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeEntry(int i)
    {
        ensureEntryIsMutable();
        entry_.remove(i);
    }

    private void setConfigName(String s)
    {
        s.getClass();
        configName_ = s;
    }

    private void setConfigNameBytes(com.google.protobuf.ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        configName_ = bytes.toStringUtf8();
    }

    private void setEntry(int i, ConfigEntry configentry)
    {
        configentry.getClass();
        ensureEntryIsMutable();
        entry_.set(i, configentry);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
        default:
            throw new UnsupportedOperationException();

        case NEW_MUTABLE_INSTANCE:
            return new ConfigFile();

        case NEW_BUILDER:
            return new app.config.ConfigFile.Builder();

        case BUILD_MESSAGE_INFO:
            return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b", new Object[] {
                "configName_", "entry_", ConfigEntry.class
            });

        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;

        case GET_PARSER:
            // Lazily create the parser with double-checked locking
            com.google.protobuf.Parser<ConfigFile> parser = PARSER;
            if (parser == null)
            {
                synchronized (ConfigFile.class)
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

    public ConfigInfo getEntryOrBuilder(int i)
    {
        return entry_.get(i);
    }

    public List<? extends ConfigInfo> getEntryOrBuilderList()
    {
        return entry_;
    }

    @Override
    public String getConfigName()
    {
        return configName_;
    }

    @Override
    public com.google.protobuf.ByteString getConfigNameBytes()
    {
        return com.google.protobuf.ByteString.copyFromUtf8(configName_);
    }

    @Override
    public ConfigEntry getEntry(int i)
    {
        return entry_.get(i);
    }

    @Override
    public int getEntryCount()
    {
        return entry_.size();
    }

    @Override
    public List<ConfigEntry> getEntryList()
    {
        return entry_;
    }

    static 
    {
        DEFAULT_INSTANCE = new ConfigFile();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ConfigFile.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ConfigFile, Builder>
        implements ConfigFileOrBuilder
    {

        public Builder addAllEntry(Iterable<? extends ConfigEntry> iterable)
        {
            copyOnWrite();
            ((ConfigFile)instance).addAllEntry(iterable);
            return this;
        }

        public Builder addEntry(int i, ConfigEntry.Builder configentrybuilder)
        {
            copyOnWrite();
            ((ConfigFile)instance).addEntry(i, configentrybuilder.build());
            return this;
        }

        public Builder addEntry(int i, ConfigEntry configentry)
        {
            copyOnWrite();
            ((ConfigFile)instance).addEntry(i, configentry);
            return this;
        }

        public Builder addEntry(ConfigEntry.Builder configentrybuilder)
        {
            copyOnWrite();
            ((ConfigFile)instance).addEntry(configentrybuilder.build());
            return this;
        }

        public Builder addEntry(ConfigEntry configentry)
        {
            copyOnWrite();
            ((ConfigFile)instance).addEntry(configentry);
            return this;
        }

        public Builder clearConfigName()
        {
            copyOnWrite();
            ((ConfigFile)instance).clearConfigName();
            return this;
        }

        public Builder clearEntry()
        {
            copyOnWrite();
            ((ConfigFile)instance).clearEntry();
            return this;
        }

        @Override
        public String getConfigName()
        {
            return ((ConfigFile)instance).getConfigName();
        }

        @Override
        public com.google.protobuf.ByteString getConfigNameBytes()
        {
            return ((ConfigFile)instance).getConfigNameBytes();
        }

        @Override
        public ConfigEntry getEntry(int i)
        {
            return ((ConfigFile)instance).getEntry(i);
        }

        @Override
        public int getEntryCount()
        {
            return ((ConfigFile)instance).getEntryCount();
        }

        @Override
        public List<ConfigEntry> getEntryList()
        {
            return Collections.unmodifiableList(((ConfigFile)instance).getEntryList());
        }

        public Builder removeEntry(int i)
        {
            copyOnWrite();
            ((ConfigFile)instance).removeEntry(i);
            return this;
        }

        public Builder setConfigName(String s)
        {
            copyOnWrite();
            ((ConfigFile)instance).setConfigName(s);
            return this;
        }

        public Builder setConfigNameBytes(com.google.protobuf.ByteString bytes)
        {
            copyOnWrite();
            ((ConfigFile)instance).setConfigNameBytes(bytes);
            return this;
        }

        public Builder setEntry(int i, ConfigEntry.Builder configentrybuilder)
        {
            copyOnWrite();
            ((ConfigFile)instance).setEntry(i, configentrybuilder.build());
            return this;
        }

        public Builder setEntry(int i, ConfigEntry configentry)
        {
            copyOnWrite();
            ((ConfigFile)instance).setEntry(i, configentry);
            return this;
        }

        private Builder()
        {
            super(ConfigFile.getDefaultInstance());
        }
    }

}
