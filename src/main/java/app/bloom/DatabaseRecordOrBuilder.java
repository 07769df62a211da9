/*
 * Read access to a database name and its transaction bytes.
 */
package app.bloom;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface DatabaseRecordOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract String getDatabase();
  
  /**
   * DatabaseRecord encodes the name as UTF-8 on every call.
   */
  public abstract ByteString getDatabaseBytes();
  
  public abstract ByteString getTransaction();
}
