package app.bloom;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link ProductItem} (its database and options): the getters it overrides.
 */
public interface JalvoVanInfo extends MessageLiteOrBuilder {

  String getDatabase();

  ByteString getDatabaseBytes();

  boolean hasOptions();

  Options getOptions();
}
