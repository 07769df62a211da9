package app.bloom;

import vj.t2_2;
import vj.u_2;

public interface ItemListOrBuilder extends t2_2 {
  java.util.List<java.lang.String> getItemsList();
  int getItemCount();
  String getItem(int index);
  /**
   * Takes the same index range as getItem and returns that item's bytes.
   */
  u_2
      getItemBytes(int index);

  /**
   * @return The token.
   */
  String getToken();
  /**
   * @return The bytes for token.
   */
  u_2
      getTokenBytes();
}
