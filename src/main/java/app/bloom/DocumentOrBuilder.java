/*
 * Read access to a document string, its UTF-8 bytes, and an indexed list of Document.Entry values.
 */
package app.bloom;

import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface DocumentOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract List<Document.Entry> getEntriesList();
  
  /**
   * Valid indexes run from zero to getEntriesCount() minus one.
   */
  public abstract Document.Entry getEntries(int index);
  
  public abstract String getDocument();
  
  public abstract int getEntriesCount();
  
  public abstract ByteString getDocumentBytes();
}
