/*
 * Base for live-status providers: it runs a start/stop lifecycle guarded by an atomic flag, maps
 * the paused property onto pause and resume, and sends status updates to subscribed observers.
 * Subclasses supply onStart and the optional onPause, onResume and onStop hooks, and call publish
 * from their own work. A first start runs pause or resume according to paused. stop runs pause
 * before onStop and then forgets the last status.
 */
package com.naver.prismplayer.live

import app.media.Media
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2
import app.util.Cancelable

abstract class BaseLiveProvider : LiveProvider {

  private val TAG = javaClass.simpleName

  private val started: AtomicBoolean = AtomicBoolean(false)

  private val observers = CopyOnWriteArraySet<CancelableObserver>()

  protected var currentStatus: LiveStatus? = null

  protected var currentExtra: Any? = null

  override var paused: Boolean = false
    set(value) {
      if (field == value) {
        return
      }

      field = value

      // Before start, the new value is only stored, and start later reads it to choose pause or
      // resume.
      if (started.get()) {
        if (value) {
          pause()
        } else {
          resume()
        }
      }
    }

  fun pause() {
    Logger2.e(TAG, "pause")
    onPause()
  }

  @JvmOverloads
  protected fun publish(status: LiveStatus, extra: Any? = null, distinct: Boolean = true) {
    // Passing distinct=false skips this check, which lets publish() resend an unchanged status.
    if (distinct && currentStatus == status && currentExtra == extra) {
      return
    }

    this.currentStatus = status
    this.currentExtra = extra

    Logger2.i(TAG, "live-status=$status, extra=$extra")

    // Canceled observers are removed before each dispatch.
    observers.removeAll(observers.filter { it.canceled.get() })
    observers.forEach { it.onLiveStatusUpdated(status, extra) }
  }

  protected fun publish() {
    currentStatus?.let {
      publish(it, currentExtra, false)
    }
  }

  protected fun publishError(e: Throwable) {
    observers.removeAll(observers.filter { it.canceled.get() })
    observers.forEach { it.onError(e) }
  }

  fun resume() {
    Logger2.e(TAG, "resume")
    publish()
    onResume()
  }

  override fun start(media: Media) {
    if (started.getAndSet(true)) {
      return
    }
    Logger2.e(TAG, "start")
    onStart(media)

    if (paused) {
      pause()
    } else {
      resume()
    }
  }

  override fun stop(force: Boolean) {
    if (!started.getAndSet(false)) {
      return
    }

    // Pausing first means onPause has run before onStop.
    if (!paused) {
      pause()
    }

    Logger2.e(TAG, "stop")

    onStop(force)

    currentStatus = null
    currentExtra = null
  }

  override fun subscribe(observer: LiveProvider.Observer): Cancelable {
    val co = CancelableObserver(observer)
    observers.add(co)
    // Only the new observer receives this replay.
    currentStatus?.let {
      co.onLiveStatusUpdated(it, currentExtra)
    }
    return co
  }

  /**
   * LiveProvider 준비
   */
  protected abstract fun onStart(media: Media)

  protected open fun onPause() {

  }

  protected open fun onResume() {

  }

  /**
   * LiveProvider 종료
   */
  protected open fun onStop(force: Boolean) {

  }
}
