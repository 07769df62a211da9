/*
 * Transition.Effect that carries a duration and does nothing in apply beyond a null check on the
 * player.
 */
package app.player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoEffect implements Transition.Effect {

  private final long duration;

  public NoEffect() {
    // Mask bit 1 is set, so the delegating constructor uses 0 as the duration.
    this(0L, 1, null);
  }

  public NoEffect(long j) {
    this.duration = j;
  }

  public NoEffect(long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? 0L : j);
  }

  @Override
  public long getDuration() {
    return this.duration;
  }

  /**
   * fraction is ignored; a null player still throws.
   */
  @Override
  public void apply(
      @NotNull PlaybackEngine player, float fraction) {
    Intrinsics.checkNotNullParameter(player, "player");
  }

  @Override
  @NotNull
  public String toString() {
    return "NoEffect {" + getDuration() + '}';
  }
}
