/*
 * Read-only accessors extending the protobuf lite accessor interface: a setting with its presence
 * check, a count and a version.
 */
package app.config;

public abstract interface ConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder
{

    public abstract boolean hasSetting();

    public abstract Setting getSetting();

    public abstract int getCount();

    public abstract int getVersion();
}
