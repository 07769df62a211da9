package app.bloom;

import vj.i4_2;

/**
 * Read accessors; only document and readTime report whether they are set.
 */
public interface BatchResultOrBuilder extends
    vj.t2_2 {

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
  i4_2 getReadTime();

  /**
   * @return The transaction.
   */
  vj.u_2 getTransaction();

  int getResultCase();
}
