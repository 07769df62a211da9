package app.config;

public abstract interface ConfigOrBuilder extends mh.z0_2
{

    public abstract boolean hasSetting();

    public abstract Setting getSetting();

    public abstract int getCount();

    public abstract int getVersion();
}
