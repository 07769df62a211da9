/*
 * Fakes a live feed by walking a list of status and duration pairs against wall-clock time since
 * start, polling every 500 ms while resumed.
 */
package com.naver.prismplayer.live

import app.media.Media
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.plusAssign

/**
 * 라이브의 테스트를 위한 DebugLiveProvider 입니다.
 * preferredStatusList을 통해 라이브 상태 시나리오를 설정할 수 있습니다.
 */
class DebugLiveProvider(preferredStatusList: List<Pair<LiveStatus, Long>>) : BaseLiveProvider() {

  /**
   * This is not reset on pause, so time spent paused still moves the scenario forward.
   */
  private var startTime: Long = 0

  private val preferredStatusList = LinkedList(preferredStatusList)

  private val disposeOnPause: CompositeDisposable = CompositeDisposable()

  override fun onStart(media: Media) {
    startTime = System.currentTimeMillis()
  }

  override fun onPause() {
    disposeOnPause.clear()
  }

  override fun onResume() {
    disposeOnPause += Observable.interval(0, 500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe {
          val offset = System.currentTimeMillis() - startTime
          // publish the status whose accumulated duration first covers the elapsed time
          var accTime = 0L
          for ((status, time) in preferredStatusList) {
            accTime += time
            if (accTime >= offset) {
              // With (A,1000),(B,2000), an offset of 1500 publishes B and an offset of 3500 falls
              // through to ENDED, and publish drops repeats.
              publish(status)
              return@subscribe
            }
          }
          publish(LiveStatus.ENDED)
        }
  }

  override fun update() {
    publish()
  }

  val lastLiveStatus: LiveStatus
    get() = currentStatus ?: preferredStatusList[0].first

}
