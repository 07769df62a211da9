/*
 * Read-only accessors for a paged listing request: parent, page size and page token, with
 * ByteString forms of the strings.
 */
package app.bloom;

public interface ListCollectionIdsRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

    String getParent();

    com.google.protobuf.ByteString
            getParentBytes();

    int getPageSize();

    String getPageToken();

    com.google.protobuf.ByteString
            getPageTokenBytes();
}
