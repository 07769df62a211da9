/*
 * Tracks playing time with two stopwatches, one for feed mode and one otherwise, and reports the
 * elapsed time of whichever is current.
 */
package analytics2;

import app.player.Player;
import app.util.Stopwatch;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PlaybackTimer {
  private final Stopwatch defaultStopwatch = new Stopwatch();
  private final Stopwatch feedStopwatch = new Stopwatch();
  private Stopwatch currentStopwatch;

  public final void updateTimer(final @NotNull Player.PlayerState state, final boolean feedMode) {
    Intrinsics.checkNotNullParameter(state, "state");
    final Stopwatch newStopwatch = !feedMode ? this.defaultStopwatch : this.feedStopwatch;
    // On a mode change, leaving the feed stopwatch calls reset on it while leaving the default one
    // only calls pause. Example: play on default, switch to feed, switch back, and default is
    // resumed rather than reset.
    if (!Intrinsics.areEqual(this.currentStopwatch, newStopwatch)) {
      if (Intrinsics.areEqual(this.currentStopwatch, this.feedStopwatch)) {
        this.currentStopwatch.reset();
      } else {
        this.currentStopwatch.pause();
      }

      this.currentStopwatch = newStopwatch;
    }

    if (state == Player.PlayerState.PLAYING) {
      Stopwatch.start$default(this.currentStopwatch, false, 1, (Object)null);
    } else {
      this.currentStopwatch.pause();
    }

  }

  public final void resetTimers() {
    this.defaultStopwatch.reset();
    this.feedStopwatch.reset();
  }

  public final long getElapsedTime() {
    return this.currentStopwatch.getElapsedMillis();
  }

  public PlaybackTimer() {
    this.currentStopwatch = this.defaultStopwatch;
  }
}
