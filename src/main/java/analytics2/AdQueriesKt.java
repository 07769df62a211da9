/*
 * Builds the ad query parameters for a view: a single-entry map under key "p2" whose value names
 * where the player is shown, or null when no position applies. Only the feed page produces a
 * value; the play type picks the prefix and the screen size picks the suffix.
 */
package analytics2;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdQueriesKt {
  /**
   * Example: FEED page, POPUP play type and NORMAL screen size gives {"p2"="PopupDefault"}, while
   * FEED, NORMAL and FULL gives "ViewerExpand"; any non-feed page or other play type gives null.
   */
  public static final @Nullable Map<String, String> toAdQueries(final @NotNull ViewMetrics $this$toAdQueries) {
    final String pos;
    if ($this$toAdQueries.getPageMode() == FeedState.FEED) {
      DisplayMode playType = $this$toAdQueries.getPlayType();
      switch (playType) {
        case NORMAL:
          {
            final String suffix;
            switch ($this$toAdQueries.getScreenSize()) {
              case FULL:
                suffix = "Expand";
                break;
              case NORMAL:
                suffix = "End";
                break;
              default:
                throw new NoWhenBranchMatchedException();
            }
            pos = "Viewer" + suffix;
            break;
          }
        case POPUP:
          {
            final String suffix;
            switch ($this$toAdQueries.getScreenSize()) {
              case FULL:
                suffix = "Expand";
                break;
              case NORMAL:
                suffix = "Default";
                break;
              default:
                throw new NoWhenBranchMatchedException();
            }
            pos = "Popup" + suffix;
            break;
          }
        default:
          pos = null;
      }
    } else {
      pos = null;
    }

    return pos != null ? MapsKt.mapOf(TuplesKt.to("p2", pos)) : null;
  }
}
