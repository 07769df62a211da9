package app.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link ResourcePath} (its kind and path): the getters it overrides.
 */
public interface Check extends MessageLiteOrBuilder {

  String getKind();

  ByteString getKindBytes();

  String getPath();

  ByteString getPathBytes();
}
