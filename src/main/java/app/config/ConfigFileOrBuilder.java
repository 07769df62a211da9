package app.config;

import java.util.List;

/**
 * The read side of ConfigFile: its field getters, shared by the message and its builder.
 */
public interface ConfigFileOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  String getConfigName();

  com.google.protobuf.ByteString getConfigNameBytes();

  ConfigEntry getEntry(int i);

  int getEntryCount();

  List<ConfigEntry> getEntryList();
}
