/*
 * Read-only accessors for a document fetch request, shared by the message and its builder. Each
 * string field also has a ByteString form.
 */
package app.bloom;

public interface GetDocumentRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

    String getParent();

    com.google.protobuf.ByteString
            getParentBytes();

    boolean hasMask();

    /**
     * Call hasMask first to tell whether a mask was set.
     */
    FieldMask getMask();

    boolean hasDocument();

    Document getDocument();

    String getDocumentId();

    com.google.protobuf.ByteString getDocumentIdBytes();

    String getName();

    com.google.protobuf.ByteString
            getNameBytes();
}
