package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

@Deprecated
public final class ConfigFile extends mh.e0_2<ConfigFile, app.config.ConfigFile.Builder> implements ConfigFileOrBuilder
{
    public static final int CONFIG_NAME_FIELD_NUMBER = 1;
    public static final int ENTRY_FIELD_NUMBER = 2;
    private static final ConfigFile DEFAULT_INSTANCE;
    private static volatile mh.j1_2<ConfigFile> PARSER;
    private String configName_;
    private mh.g0_2.k_2<ConfigEntry> entry_;

    private ConfigFile()
    {
        configName_ = "";
        entry_ = mh.e0_2.t1();
    }

    private void addAllEntry(Iterable<? extends ConfigEntry> iterable)
    {
        ensureEntryIsMutable();
        mh.a_2.Y0(iterable, entry_);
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
        entry_ = mh.e0_2.t1();
    }

    private void ensureEntryIsMutable()
    {
        if (!entry_.C())
        {
            entry_ = mh.e0_2.J1(entry_);
        }
    }

    public static ConfigFile getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static app.config.ConfigFile.Builder newBuilder()
    {
        return (app.config.ConfigFile.Builder)DEFAULT_INSTANCE.j1();
    }

    public static app.config.ConfigFile.Builder newBuilder(ConfigFile configfile)
    {
        return (app.config.ConfigFile.Builder)DEFAULT_INSTANCE.k1(configfile);
    }

    public static ConfigFile parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return mh.e0_2.Q1(DEFAULT_INSTANCE, inputstream);
    }

    public static ConfigFile parseDelimitedFrom(InputStream inputstream, mh.v_2 extensionRegistry)
        throws IOException
    {
        return mh.e0_2.R1(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ConfigFile parseFrom(InputStream inputstream)
        throws IOException
    {
        return mh.e0_2.O1(DEFAULT_INSTANCE, inputstream);
    }

    public static ConfigFile parseFrom(InputStream inputstream, mh.v_2 extensionRegistry)
        throws IOException
    {
        return mh.e0_2.P1(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ConfigFile parseFrom(ByteBuffer bytebuffer)
        throws mh.h0_2
    {
        return mh.e0_2.S1(DEFAULT_INSTANCE, bytebuffer);
    }

    public static ConfigFile parseFrom(ByteBuffer bytebuffer, mh.v_2 extensionRegistry)
        throws mh.h0_2
    {
        return mh.e0_2.T1(DEFAULT_INSTANCE, bytebuffer, extensionRegistry);
    }

    public static ConfigFile parseFrom(mh.m_2 bytes)
        throws mh.h0_2
    {
        return mh.e0_2.U1(DEFAULT_INSTANCE, bytes);
    }

    public static ConfigFile parseFrom(mh.m_2 bytes, mh.v_2 extensionRegistry)
        throws mh.h0_2
    {
        return mh.e0_2.V1(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConfigFile parseFrom(mh.n_2 input)
        throws IOException
    {
        return mh.e0_2.W1(DEFAULT_INSTANCE, input);
    }

    public static ConfigFile parseFrom(mh.n_2 input, mh.v_2 extensionRegistry)
        throws IOException
    {
        return mh.e0_2.X1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigFile parseFrom(byte data[])
        throws mh.h0_2
    {
        return mh.e0_2.Y1(DEFAULT_INSTANCE, data);
    }

    public static ConfigFile parseFrom(byte data[], mh.v_2 extensionRegistry)
        throws mh.h0_2
    {
        return mh.e0_2.Z1(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static mh.j1_2<ConfigFile> parser()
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

    private void setConfigNameBytes(mh.m_2 bytes)
    {
        mh.a_2.Z0(bytes);
        configName_ = bytes.H0();
    }

    private void setEntry(int i, ConfigEntry configentry)
    {
        configentry.getClass();
        ensureEntryIsMutable();
        entry_.set(i, configentry);
    }

    @Override
    protected final Object n1(mh.e0_2.i_2 method, Object arg0, Object arg1)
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
            return mh.e0_2.L1(DEFAULT_INSTANCE, "", new Object[] {
                "configName_", "entry_", ConfigEntry.class
            });

        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;

        case GET_PARSER:
            // Lazily create the parser with double-checked locking
            mh.j1_2<ConfigFile> parser = PARSER;
            if (parser == null)
            {
                synchronized (ConfigFile.class)
                {
                    parser = PARSER;
                    if (parser == null)
                    {
                        parser = new mh.e0_2.c_2<>(DEFAULT_INSTANCE);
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
    public mh.m_2 getConfigNameBytes()
    {
        return mh.m_2.R(configName_);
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
        mh.e0_2.h2(ConfigFile.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends mh.e0_2.b_2<ConfigFile, Builder>
        implements ConfigFileOrBuilder
    {

        public Builder addAllEntry(Iterable<? extends ConfigEntry> iterable)
        {
            t1();
            ((ConfigFile)Y).addAllEntry(iterable);
            return this;
        }

        public Builder addEntry(int i, ConfigEntry.Builder configentrybuilder)
        {
            t1();
            ((ConfigFile)Y).addEntry(i, configentrybuilder.build());
            return this;
        }

        public Builder addEntry(int i, ConfigEntry configentry)
        {
            t1();
            ((ConfigFile)Y).addEntry(i, configentry);
            return this;
        }

        public Builder addEntry(ConfigEntry.Builder configentrybuilder)
        {
            t1();
            ((ConfigFile)Y).addEntry(configentrybuilder.build());
            return this;
        }

        public Builder addEntry(ConfigEntry configentry)
        {
            t1();
            ((ConfigFile)Y).addEntry(configentry);
            return this;
        }

        public Builder clearConfigName()
        {
            t1();
            ((ConfigFile)Y).clearConfigName();
            return this;
        }

        public Builder clearEntry()
        {
            t1();
            ((ConfigFile)Y).clearEntry();
            return this;
        }

        @Override
        public String getConfigName()
        {
            return ((ConfigFile)Y).getConfigName();
        }

        @Override
        public mh.m_2 getConfigNameBytes()
        {
            return ((ConfigFile)Y).getConfigNameBytes();
        }

        @Override
        public ConfigEntry getEntry(int i)
        {
            return ((ConfigFile)Y).getEntry(i);
        }

        @Override
        public int getEntryCount()
        {
            return ((ConfigFile)Y).getEntryCount();
        }

        @Override
        public List<ConfigEntry> getEntryList()
        {
            return Collections.unmodifiableList(((ConfigFile)Y).getEntryList());
        }

        public Builder removeEntry(int i)
        {
            t1();
            ((ConfigFile)Y).removeEntry(i);
            return this;
        }

        public Builder setConfigName(String s)
        {
            t1();
            ((ConfigFile)Y).setConfigName(s);
            return this;
        }

        public Builder setConfigNameBytes(mh.m_2 bytes)
        {
            t1();
            ((ConfigFile)Y).setConfigNameBytes(bytes);
            return this;
        }

        public Builder setEntry(int i, ConfigEntry.Builder configentrybuilder)
        {
            t1();
            ((ConfigFile)Y).setEntry(i, configentrybuilder.build());
            return this;
        }

        public Builder setEntry(int i, ConfigEntry configentry)
        {
            t1();
            ((ConfigFile)Y).setEntry(i, configentry);
            return this;
        }

        private Builder()
        {
            super(ConfigFile.getDefaultInstance());
        }
    }

}
