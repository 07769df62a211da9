/*
 * Read-only accessors for an indexed list of string items, each also readable as bytes, plus a
 * token string kept beside them.
 */
package app.bloom;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface ItemListOrBuilder extends MessageLiteOrBuilder {
  java.util.List<java.lang.String> getItemsList();
  int getItemCount();
  String getItem(int index);
  ByteString
      getItemBytes(int index);

  /**
   * @return The token.
   */
  String getToken();
  /**
   * @return The bytes for token.
   */
  ByteString
      getTokenBytes();
}
