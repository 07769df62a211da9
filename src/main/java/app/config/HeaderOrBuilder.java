package app.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link Header}: the getters it overrides.
 */
public interface HeaderOrBuilder extends MessageLiteOrBuilder {

  boolean hasKeyValue();

  KeyValue getKeyValue();

  ByteString getParams();

  int getVersion();
}
