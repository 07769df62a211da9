/*
 * Wraps a live observer so it can be cut off: after cancel, errors and status updates are dropped
 * instead of forwarded.
 */
package com.naver.prismplayer.live

import java.util.concurrent.atomic.AtomicBoolean
import app.util.Cancelable

class CancelableObserver(private val observer: LiveProvider.Observer) : LiveProvider.Observer, Cancelable {

  val canceled: AtomicBoolean = AtomicBoolean(false)

  override fun onError(e: Throwable) {
    if (canceled.get()) {
      return
    }
    observer.onError(e)
  }

  override fun onLiveStatusUpdated(liveStatus: LiveStatus, extra: Any?) {
    if (canceled.get()) {
      return
    }

    observer.onLiveStatusUpdated(liveStatus, extra)
  }

  override fun cancel() {
    // Canceling cannot be undone, and BaseLiveProvider removes the observer on its next dispatch.
    canceled.set(true)
  }
}
