package app.bloom;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link WriteResult} (the type CommitResponse and CommitResponseOrBuilder name); the message declares no fields.
 */
public interface WriteResultOrBuilder extends MessageLiteOrBuilder {
}
