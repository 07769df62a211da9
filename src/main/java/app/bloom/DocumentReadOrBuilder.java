/*
 * Read-only protobuf-lite accessors for a document read: found document, missing flag, name, read
 * time, consistency selector and transaction bytes.
 */
package app.bloom;

import com.google.protobuf.Timestamp;

public interface DocumentReadOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  Document getFound();
  boolean hasFound();

  boolean hasMissing();

  String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  boolean hasReadTime();
  Timestamp getReadTime();

  public  ConsistencyOption.Selector getConsistencySelector();

  public  com.google.protobuf.ByteString getTransactionBytes();
}
