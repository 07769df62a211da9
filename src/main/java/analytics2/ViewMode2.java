/*
 * Page view modes used by analytics.
 */
package analytics2;

import org.jetbrains.annotations.Nullable;

public enum ViewMode2 {
  FEED, END;

  /**
   * FEED yields "F"; END, and any other constant, yields null.
   */
  public final @Nullable String getCode() {
    String code;
    switch(this) {
      case FEED:
        code = "F";
        break;
      default:
        code = null;
        break;
    }

    return code;
  }
}
