package analytics2;

// Ordinal lookup table for switches over ViewMode2
public final class FeedSwitchMap {
  /**
   * Only FEED is mapped, to 1; END reads 0 and falls to the default branch.
   */
  public static final int[] viewMode = new int[ViewMode2.values().length];

  static {
    viewMode[ViewMode2.FEED.ordinal()] = 1;
  }
}
