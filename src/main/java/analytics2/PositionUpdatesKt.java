/*
 * Rewrites a non-ad event snippet so its position is expressed against the whole media instead of
 * the clip.
 */
package analytics2;

import app.media.Clip;
import app.player.Player;
import kotlin.collections.ArraysKt;

public final class PositionUpdatesKt {
  private static final EventSnippet computePosition(final EventSnippet eventSnippet, final Clip clip,
                                                    long offset) {
    Player.PlayerState[] states = new Player.PlayerState[]{
        Player.PlayerState.PLAYING, Player.PlayerState.BUFFERING, Player.PlayerState.PAUSED
        };
    // Only PLAYING, BUFFERING and PAUSED shift the position: with a clip start of 30000 ms, a
    // playing snippet at 4000 ms becomes 34000 ms, while any other state keeps 4000 ms.
    final boolean isActive = ArraysKt.contains(states, eventSnippet.getState());
    final long positionMs = isActive
        ? eventSnippet.getPosition() + clip.getStartMs()
        : eventSnippet.getPosition();
    // Ad snippets come back as the same object; others are rebuilt through copyWithDefaults with
    // the clip start, the offset and the computed position among its arguments.
    return !eventSnippet.isAd()
        ? EventSnippet.copyWithDefaults(eventSnippet, null, null, null, null, null, clip.getStartMs(), 0L, 0L, 0L, offset, positionMs, 0L, 0L, 0L, null, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -1569, 127, null)
        : eventSnippet;
  }

  public static final EventSnippet advancePosition(final EventSnippet eventSnippet, final Clip clip, final long offset) {
    return computePosition(eventSnippet, clip, offset);
  }
}
