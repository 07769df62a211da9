/*
 * Retries playback after codec and output-surface failures, using a list of delays indexed by the
 * attempt number. handle checks the throwable's cause chain with isRetryableError, then looks up
 * the delay for this attempt. It returns null when the error does not match or the list is used
 * up. The first retry requests chunkless preparation, and each later one also requests the
 * hardware video decoder feature.
 */
package app.player;

import java.util.List;

import app.media.PlayerFeature;

public final class RetryPolicy implements ErrorHandler {

  private final List<Long> delayList;

  @kotlin.jvm.JvmOverloads
  public RetryPolicy() {
    // Mask bit 1 selects the default delays 500, 1000 and 2000, so handle allows three retries,
    // for attempts 0, 1 and 2.
    this(null, 1, null);
  }

  private final boolean isRetryableError(Throwable e) {
    Iterable<Throwable> causes = ThrowablesKt.toCauseList(e);
    for (Throwable cause : causes) {
      if (cause instanceof com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) {
        return true;
      }
    }
    for (Throwable cause : causes) {
      if (cause instanceof com.google.android.exoplayer2.video.MediaCodecVideoDecoderException) {
        return true;
      }
    }

    // A codec failure caused by an IllegalStateException while the output surface was being set
    Throwable surfaceFailure = null;
    for (Throwable cause : causes) {
      if (cause instanceof com.google.android.exoplayer2.ExoPlaybackException && cause.getCause() instanceof IllegalStateException) {
        surfaceFailure = cause;
        // Only the first such exception is examined, and its own stack trace is searched, not that
        // of the IllegalStateException.
        break;
      }
    }
    if (surfaceFailure != null) {
      StackTraceElement[] trace = surfaceFailure.getStackTrace();
      for (StackTraceElement element : trace) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(element.getMethodName(), "native_setSurface")
                || kotlin.jvm.internal.Intrinsics.areEqual(element.getMethodName(), "setOutputSurface")) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  @org.jetbrains.annotations.Nullable
  public ErrorHandler.Result handle(@org.jetbrains.annotations.NotNull Throwable e, int attempt, long duration, @org.jetbrains.annotations.NotNull PlaybackEngine player) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
    // Example with the default list: attempt 1 gets delay 1000 with both features; attempt 3 is
    // past the end and gets null.
    if (isRetryableError(e) && attempt < delayList.size()) {
      long delay = ((Number) delayList.get(attempt)).longValue();
      return attempt == 0 ? ErrorHandler.Factory.createRetryResult(delay, true, kotlin.collections.SetsKt.setOf(PlayerFeature.CHUNKLESS_PREPARATION))
              : ErrorHandler.Factory.createRetryResult(delay, true,
              kotlin.collections.SetsKt.setOf(new PlayerFeature[]{PlayerFeature.CHUNKLESS_PREPARATION, PlayerFeature.VIDEO_HW_DECODER}));
    }
    return null;
  }

  @kotlin.jvm.JvmOverloads
  public RetryPolicy(@org.jetbrains.annotations.NotNull List<Long> delayList) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delayList, "delayList");
    this.delayList = delayList;
  }

  public RetryPolicy(List list, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? kotlin.collections.CollectionsKt.listOf(new Long[]{Long.valueOf(500L), Long.valueOf(1000L), Long.valueOf(2000L)}) : list);
  }
}
