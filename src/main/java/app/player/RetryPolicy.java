package app.player;

import java.util.List;

import app.media.PlayerFeature;

public final class RetryPolicy implements ErrorHandler {

  private final List<Long> delayList;

  @ny.i_2
  public RetryPolicy() {
    this(null, 1, null);
  }

  private final boolean isRetryableError(Throwable e) {
    Iterable<Throwable> causes = ThrowablesKt.toCauseList(e);
    for (Throwable cause : causes) {
      if (cause instanceof pb.q_2.b_2) {
        return true;
      }
    }
    for (Throwable cause : causes) {
      if (cause instanceof bd.h_2) {
        return true;
      }
    }

    // A codec failure caused by an IllegalStateException while the output surface was being set
    Throwable surfaceFailure = null;
    for (Throwable cause : causes) {
      // Only the first codec failure whose direct cause is an IllegalStateException is inspected.
      if (cause instanceof ua.s_2 && cause.getCause() instanceof IllegalStateException) {
        surfaceFailure = cause;
        break;
      }
    }
    if (surfaceFailure != null) {
      StackTraceElement[] trace = surfaceFailure.getStackTrace();
      for (StackTraceElement element : trace) {
        // Retryable only if that failure's stack passes through one of these two surface-setting
        // methods.
        if (py.l0_2.g(element.getMethodName(), "native_setSurface")
                || py.l0_2.g(element.getMethodName(), "setOutputSurface")) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  @w20.m_2
  public ErrorHandler.ErrorResult handle(@w20.l_2 Throwable e, int attempt, long duration, @w20.l_2 PlaybackEngine player) {
    py.l0_2.p(e, "e");
    py.l0_2.p(player, "player");
    // The attempt number indexes the delay list, so an empty list never retries, and the default
    // list allows at most three retries.
    if (isRetryableError(e) && attempt < delayList.size()) {
      long delay = ((Number) delayList.get(attempt)).longValue();
      // The first retry requests CHUNKLESS_PREPARATION alone; every later retry adds
      // VIDEO_HW_DECODER.
      return attempt == 0 ? ErrorHandler.Companion.create(delay, true, rx.j1_2.f(PlayerFeature.CHUNKLESS_PREPARATION))
              : ErrorHandler.Companion.create(delay, true,
              rx.j1_2.u(new PlayerFeature[]{PlayerFeature.CHUNKLESS_PREPARATION, PlayerFeature.VIDEO_HW_DECODER}));
    }
    return null;
  }

  @ny.i_2
  public RetryPolicy(@w20.l_2 List<Long> delayList) {
    py.l0_2.p(delayList, "delayList");
    this.delayList = delayList;
  }

  public RetryPolicy(List list, int mask, py.w_2 marker) {
    // Mask bit 1 means the list was omitted; the default waits 500, 1000 and 2000 ms.
    this((mask & 1) != 0 ? rx.u_2.L(new Long[]{Long.valueOf(500L), Long.valueOf(1000L), Long.valueOf(2000L)}) : list);
  }
}
