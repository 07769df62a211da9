/*
 * Forwards player events to another listener while shifting positions from clip-relative to
 * media-relative time. Seek positions are offset directly by the clip start, except for ad
 * snippets. After a clipping load, an interceptor rewrites later snippets through advancePosition
 * with the load position. At most one such interceptor from this class is held at a time, and it
 * is dropped on reset or timeline change.
 */
package analytics2;

import app.media.Clip;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ClipAnalytics extends AnalyticsForwarder {
  private final Clip clip;
  /**
   * The interceptor installed by the last onClippingLoaded, or null once cleared; the same
   * function object is kept so it can be handed back to removeInterceptors later.
   */
  private Function1<? super EventSnippet, EventSnippet> pendingAction;

  /**
   * Example: a clip start of 30000 ms and a seek at 5000 ms forwards 35000 ms, while for an ad
   * snippet the 5000 ms is forwarded unchanged.
   */
  private final long offsetByClip(long positionMs, final EventSnippet eventSnippet) {
    if (!eventSnippet.isAd()) {
      positionMs += clip.getStartMs();
    }

    return positionMs;
  }

  private final void clearPendingAction() {
    if (this.pendingAction != null) {
      this.removeInterceptors(this.pendingAction);
    }

    this.pendingAction = null;
  }

  @Override
  public void onClippingLoaded(@NotNull final EventSnippet eventSnippet, final long position) {
    Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

    Function1<EventSnippet, EventSnippet> interceptor = new Function1<EventSnippet, EventSnippet>() {
      @NotNull
      @Override
      public final EventSnippet invoke(@NotNull EventSnippet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return PositionUpdatesKt.advancePosition(it, ClipAnalytics.getClip(ClipAnalytics.this), position);
      }
    };
    // The previous interceptor is passed to removeInterceptors before the new one is added, so
    // repeated loads do not leave interceptors bound to older positions.
    this.clearPendingAction();
    pendingAction = interceptor;
    Function1[] interceptors = new Function1[]{this.pendingAction};
    this.addInterceptors(interceptors);
    super.onClippingLoaded(eventSnippet, position);
  }

  @Override
  public void onReset(@NotNull EventSnippet eventSnippet) {
    Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    // Here the interceptor stays installed while the reset is forwarded and is removed only
    // afterwards, whereas onTimelineChanged removes it before forwarding.
    super.onReset(eventSnippet);
    this.clearPendingAction();
  }

  @Override
  public void onSeekFinished(@NotNull EventSnippet eventSnippet, long position) {
    Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    super.onSeekFinished(eventSnippet, this.offsetByClip(position, eventSnippet));
  }

  @Override
  public void onSeekStarted(@NotNull EventSnippet eventSnippet, long position) {
    Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    super.onSeekStarted(eventSnippet, this.offsetByClip(position, eventSnippet));
  }

  @Override
  public void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
    Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
    Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
    this.clearPendingAction();
    super.onTimelineChanged(oldEventSnippet, newEventSnippet);
  }

  @Override
  public void onSeekStarted(@NotNull EventSnippet eventSnippet, long position, long targetPosition) {
    Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    super.onSeekStarted(eventSnippet, this.offsetByClip(position, eventSnippet), this.offsetByClip(targetPosition, eventSnippet));
  }

  public static final Clip getClip(ClipAnalytics $this) {
    return $this.clip;
  }

  public ClipAnalytics(@NotNull PlayerListener baseAnalytics, @NotNull Clip clip) {
    super(baseAnalytics);
    Intrinsics.checkNotNullParameter(baseAnalytics, "baseAnalytics");
    Intrinsics.checkNotNullParameter(clip, "clip");
    this.clip = clip;
  }
}
