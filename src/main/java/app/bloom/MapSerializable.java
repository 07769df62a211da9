package app.bloom;

import com.google.protobuf.ByteString;

/** Read side of {@link Transaction} (its OrBuilder), as the message and its builder implement it. */
public interface MapSerializable extends com.google.protobuf.MessageLiteOrBuilder {
    ByteString getTransaction();
}
