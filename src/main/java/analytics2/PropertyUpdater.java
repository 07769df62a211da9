/*
 * Offers typed setters that write straight through to one PlaybackProperties object, plus a
 * last-watching-time read delegated to a supplied function. Writes go to the object held by
 * reference, so anyone else holding it sees them.
 */
package analytics2;

import app.gl.DisplayMode;
import app.util.Size;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertyUpdater {
  private final @NotNull
  PlaybackProperties properties;
  /**
   * Invoked on each getLastWatchingTime call, so the value is computed fresh each time rather than
   * read from the properties.
   */
  private final Function0<Long> lastWatchingTimeGetter;

  public PropertyUpdater(
      final @NotNull PlaybackProperties properties,
      final @NotNull Function0<Long> lastWatchingTimeGetter) {
    this.properties = properties;
    this.lastWatchingTimeGetter = lastWatchingTimeGetter;
  }

  public final void setCurrentPage(final @NotNull String value) {
    properties.setCurrentPage(value);
  }

  public final void setDisplayMode(final @NotNull DisplayMode mode) {
    properties.setDisplayMode(mode);
  }

  public final void setPlayAction(final @NotNull ActionTrigger trigger) {
    properties.setPlayAction(trigger);
  }

  public final long getLastWatchingTime() {
    return lastWatchingTimeGetter.invoke();
  }

  /**
   * The primitive is boxed before storing, so this setter never stores null.
   */
  public final void setPortrait(final boolean isPortrait) {
    properties.setPortrait(isPortrait);
  }

  public final void setPlayMode(@Nullable final ViewMode value) {
    properties.setPlayMode(value);
  }

  public final void setScreenMode(@Nullable final ScreenMode value) {
    properties.setScreenMode(value);
  }

  public final void setViewMode(@Nullable final ViewMode2 value) {
    properties.setViewMode(value);
  }

  /**
   * Wraps the two ints in a new Size on each call; neither value is range-checked.
   */
  public final void setViewportSize(final int width, final int height) {
    properties.setViewportSize(new Size(width, height));
  }
}
