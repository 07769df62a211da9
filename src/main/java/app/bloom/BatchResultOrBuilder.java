package app.bloom;

import com.google.protobuf.Timestamp;

/**
 * Read accessors; only document and readTime report whether they are set.
 */
public interface BatchResultOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return Whether the document field is set.
   */
  boolean hasDocument();
  /**
   * @return The document.
   */
  Document getDocument();

  /**
   * @return Whether the readTime field is set.
   */
  boolean hasReadTime();
  /**
   * @return The readTime.
   */
  Timestamp getReadTime();

  /**
   * @return The transaction.
   */
  com.google.protobuf.ByteString getTransaction();

  int getResultCase();
}
