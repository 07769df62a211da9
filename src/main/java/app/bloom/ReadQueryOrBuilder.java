/*
 * Read-only protobuf-lite accessors for a query read: parent name, query, consistency selector,
 * transaction, read-consistency options, read time and new-transaction metadata.
 */
package app.bloom;

import com.google.protobuf.Timestamp;

public interface ReadQueryOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  public  String getParent();
  public  com.google.protobuf.ByteString
      getParentBytes();

  /**
   * Check hasQuery first, because getQuery alone cannot show whether the query was set.
   */
  public  ReadQuery.Query getQuery();
  public  boolean hasQuery();

  public  ReadQuery.ConsistencySelector getConsistencySelector();

  public  boolean hasTransaction();
  public  boolean hasReadConsistency();
  boolean hasReadTime();
  Timestamp getReadTime();

  public  com.google.protobuf.ByteString getTransactionBytes();

  public  ResponseMetadata getNewTransaction();

  public  ReadConsistencyOptions getReadConsistencyOptions();
  }
