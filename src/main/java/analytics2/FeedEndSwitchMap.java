package analytics2;

// Ordinal lookup table for switches over FeedState
public final class FeedEndSwitchMap {
  /**
   * FEED maps to 1 and END to 2; any other FeedState ordinal reads 0.
   */
  public static final int[] feedState = new int[FeedState.values().length];

  static {
    feedState[FeedState.FEED.ordinal()] = 1;
    feedState[FeedState.END.ordinal()] = 2;
  }
}
