/*
 * Converts player display and page-state enums to the analytics view enums.
 */
package analytics2;

import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModeMappingsKt {
  /**
   * Only POPUP has a screen mode; every other display mode maps to null.
   */
  public static final @Nullable ScreenMode toScreenMode(final @NotNull DisplayMode $this$toScreenMode) {
    return $this$toScreenMode == DisplayMode.POPUP ? ScreenMode.POPUP : null;
  }

  /**
   * Maps FEED and END by name; any other value throws NoWhenBranchMatchedException.
   */
  public static final @NotNull ViewMode2 toViewMode(final @NotNull FeedState $this$toViewMode) {
    ViewMode2 viewMode;
    switch ($this$toViewMode) {
      case FEED:
        viewMode = ViewMode2.FEED;
        break;
      case END:
        viewMode = ViewMode2.END;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return viewMode;
  }
}
