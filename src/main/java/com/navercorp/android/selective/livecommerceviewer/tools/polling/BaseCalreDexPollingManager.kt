/*
 * Runs a set of per-type interval timers for a live viewer and leaves the work of each tick to the
 * registered PollingTypeObserver list, which is told which LivePollingType fired. Outside events
 * (a new LiveInfo, a polling error, a polling-mode or interval change, page selection, lifecycle
 * and network callbacks) update shared state: the latest LiveInfo, the pollingMode and
 * isForcePollingMode flags, and the error. Each event then calls stopPolling(), which only runs
 * the subclass's checkPolling(). That method calls the check* helpers, and each helper starts or
 * stops one timer from requestInfo, the session status and the effective polling mode. reset()
 * clears that state, so the next check treats the page as fresh and starts LIVE_INFO again.
 */
package com.navercorp.android.selective.livecommerceviewer.tools.polling

import android.net.Network
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

import extensions.isFalseOrNull
import extensions.isZero

import live.state.LiveInfo

import logging.AppLogger
import logging.DebugLogger

import calredex.viewer.model.CalreDexViewerErrorType

import network.NetworkMonitor

import params.LiveExtraParamsHolder

import platform.PlatformInfo

import solrera.polling.LivePollingType
import solrera.polling.PollingManager
import solrera.polling.PollingTypeObserver

import app.calredex.viewer.IntervalTimer

import java.util.NoSuchElementException

/**
 * Base for the subclasses that implement checkPolling(). requestInfo says whether the request is
 * live or a replay and gives the id used in logs. extraParamsHolder receives the effective polling
 * mode. logTag prefixes most log lines and defaults to this base class's name.
 */
abstract class BaseCalreDexPollingManager(
    protected val requestInfo: CalreDexViewerRequestInfo?,
    private val extraParamsHolder: LiveExtraParamsHolder?,
    private val logTag: String = BaseCalreDexPollingManager::class.java.simpleName,
) : PollingManager {
    companion object {
        /**
         * Always this base class's name, even in subclasses, unlike logTag; used by two debug logs
         * below.
         */
        private val TAG = BaseCalreDexPollingManager::class.java.simpleName
    }

    /**
     * Written only by setPollingPaused; this class reads it only in the network log.
     */
    protected var isPageSelected = false

    /**
     * Epoch millis of the last switch of isStopPolling() from false to true, or 0 before any
     * switch; updated by updatePollingModeStartTime and returned by the public
     * getPollingInterval().
     */
    private var pollingModeStartTimeMillis: Long = 0

    /**
     * null means no non-forced mode has been received since the last reset(); isStopPolling()
     * treats null as false.
     */
    private var pollingMode: Boolean? = null

    /**
     * In this class it only appears in the reward-check logs.
     */
    protected var statUniqueId: String = ""

    /**
     * Once set by a forced changePollingMode it makes isStopPolling() true until
     * setForcePollingMode clears it or reset() runs.
     */
    private var isForcePollingMode = false

    private var liveInfoResultResult: LiveInfo? = null

    /**
     * Last error passed to onPollingResult; protected so subclass checks can read it, and reset()
     * does not clear it.
     */
    protected var error: CalreDexViewerErrorType? = null

    /**
     * The timer callbacks read this list each time they fire, so setPollingTypes takes effect on
     * the next tick without rebuilding any timer.
     */
    private val listeners by lazy {
        mutableListOf<PollingTypeObserver>()
    }

    /**
     * One timer per type, keyed by the enum name. A timer only notifies listeners with its own
     * type. startPollingTimer may replace the entries for LIVE_EXTRA, LIVE_DURATION_TIME,
     * LIVE_GROUP_COUNT, LIVE_GROUP_INFO and LIVE_CHAT with timers that use new periods.
     */
    private val pollingMap = hashMapOf<String, IntervalTimer>().apply {
        put(LivePollingType.LIVE_INFO.name, IntervalTimer(
            livePeriod = 7000L,
            periodInSeconds = 7000L,
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_INFO)
            }
        })

        put(LivePollingType.LIVE_EXTRA.name, IntervalTimer(
            livePeriod = 30000L,
            periodInSeconds = 30000L,
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_EXTRA)
            }
        })

        put(LivePollingType.LIVE_EXTRA_LONG.name, IntervalTimer(
            livePeriod = 60000L
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_EXTRA_LONG)
            }
        })

        put(LivePollingType.LIVE_EXTRA_NONE.name, IntervalTimer(
            livePeriod = 5000L,
            periodInSeconds = 5000L,
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_EXTRA_NONE)
            }
        })

        put(LivePollingType.LIVE_DURATION_TIME.name, IntervalTimer(
            livePeriod = 30000L,
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_DURATION_TIME)
            }
        })

        put(LivePollingType.LIVE_REWARD_CHECK.name, IntervalTimer(
            livePeriod = 1000L
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_REWARD_CHECK)
            }
        })

        put(LivePollingType.LIVE_CHAT.name, IntervalTimer(
            livePeriod = 5000L
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_CHAT)
            }
        })

        put(LivePollingType.LIVE_GROUP_COUNT.name, IntervalTimer(
            livePeriod = 30000L
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_GROUP_COUNT)
            }
        })

        put(LivePollingType.LIVE_GROUP_INFO.name, IntervalTimer(
            livePeriod = 30000L
        ) {
            listeners.forEach {
                it.onPollingTypeChanged(LivePollingType.LIVE_GROUP_INFO)
            }
        })
    }

    /**
     * Plain pass-through to liveInfoResultResult; null makes isLiveInfoNull() true, which restarts
     * LIVE_INFO in checkLiveInfoPolling.
     */
    protected var liveInfoResult: LiveInfo?
        get() = liveInfoResultResult
        set(value) {
            liveInfoResultResult = value
        }

    /**
     * The raw non-forced mode, without the force flag; checks use isStopPolling() for the
     * effective value.
     */
    protected var isPollingMode: Boolean?
        get() = pollingMode
        set(value) {
            pollingMode = value
        }

    protected fun startPolling(type: LivePollingType) {
        // The log call must run before start() because it reads whether the timer is stopped
        // before the change.
        isStoppedPolling(type, true)
        // A type with no map entry makes this call do nothing.
        pollingMap.get(type.name)?.start()
    }

    protected fun stopPolling(type: LivePollingType) {
        isStoppedPolling(type, false)
        pollingMap.get(type.name)?.stop()
    }

    protected open fun checkExtraPolling() {
        // isFalseOrNull guards every live-only check; this one stops LIVE_EXTRA and returns before
        // the session status is read.
        if (requestInfo?.isLive.isFalseOrNull()) {
            DebugLogger.d(logTag, "[$logTag]::checkExtraPolling::${requestInfo?.liveId}:: ==> is not Live, STOP")
            stopPolling(LivePollingType.LIVE_EXTRA)
            return
        }

        val status = liveInfoResult?.sessionStatus
        DebugLogger.d(
            logTag,
            "[$logTag]::checkExtraPolling::${requestInfo?.liveId}:: ==> status:${status}, ${if (liveInfoResult?.sessionStatus?.isAbortOrBlock().isFalseOrNull()) "START" else "STOP"}"
        )
        // With no LiveInfo or no sessionStatus neither branch runs, so LIVE_EXTRA keeps whatever
        // state it had.
        liveInfoResult?.sessionStatus?.run {
            if (isAbortOrBlock()) {
                stopPolling(LivePollingType.LIVE_EXTRA)
            } else {
                startPolling(LivePollingType.LIVE_EXTRA)
            }
        }
    }

    protected open fun checkExtraLongPolling() {
        if (requestInfo?.isLive.isFalseOrNull()) {
            DebugLogger.d(logTag, "[$logTag]::checkExtraLongPolling::${requestInfo?.liveId}:: ==> is not Live, STOP")
            stopPolling(LivePollingType.LIVE_EXTRA_LONG)
            return
        }

        val status = liveInfoResult?.sessionStatus

        DebugLogger.d(
            logTag,
            "[$logTag]::checkExtraLongPolling::${requestInfo?.liveId}:: ==> status:${status}, ${
                if (liveInfoResult?.sessionStatus?.isAbortBlockOrNone() == false) {
                    "START"
                } else {
                    "STOP"
                }
            }"
        )
        liveInfoResult?.sessionStatus?.run {
            // Unlike LIVE_EXTRA, this also stops for the None status, so in None LIVE_EXTRA_LONG
            // is stopped while checkExtraNoneStatusPolling runs LIVE_EXTRA_NONE.
            if (isAbortBlockOrNone()) {
                stopPolling(LivePollingType.LIVE_EXTRA_LONG)
            } else {
                startPolling(LivePollingType.LIVE_EXTRA_LONG)
            }
        }
    }

    protected open fun checkExtraNoneStatusPolling() {
        if (requestInfo?.isLive.isFalseOrNull()) {
            DebugLogger.d(logTag, "[$logTag]::checkExtraNoneStatusPolling::${requestInfo?.liveId}:: ==> is not Live, STOP")
            stopPolling(LivePollingType.LIVE_EXTRA_NONE)
            return
        }

        val status = liveInfoResult?.sessionStatus

        DebugLogger.d(
            logTag,
            "[$logTag]::checkExtraNoneStatusPolling::${requestInfo?.liveId}:: ==> status:${status}, ${
                if (liveInfoResult?.sessionStatus?.isNone() ?: false) {
                    "START"
                } else {
                    "STOP"
                }
            }"
        )
        liveInfoResult?.sessionStatus?.run {
            // The inverse of the long check's None case: this timer runs only while the status is
            // None.
            if (isNone()) {
                startPolling(LivePollingType.LIVE_EXTRA_NONE)
            } else {
                stopPolling(LivePollingType.LIVE_EXTRA_NONE)
            }
        }
    }

    protected open fun checkGroupLivePolling(groupLiveType: LivePollingType) {
        // Only the two group types are handled; any other type returns without touching a timer.
        if (groupLiveType != LivePollingType.LIVE_GROUP_INFO && groupLiveType != LivePollingType.LIVE_GROUP_COUNT) {
            return
        }
        val status = liveInfoResult?.sessionStatus
        val requestId = requestInfo?.liveId
        val groupId = liveInfoResult?.groupId
        // This local shadows the isPollingMode property and holds the effective mode from
        // isStopPolling(), including the force flag.
        val isPollingMode = isStopPolling()
        liveInfoResult?.run {
            status?.run {
                requestInfo?.run {
                    if (isLive) {
                        // A non-zero groupId is needed. With a zero groupId the timer is stopped
                        // even in polling mode.
                        if (!liveInfoResult?.groupId.isZero()) {
                            if (isPollingMode) {
                                // In polling mode the group timer runs only for statuses accepted
                                // by isStandbyBroadcastingOrEndAltTwo; any other status stops it.
                                if (!status.isStandbyBroadcastingOrEndAltTwo()) {
                                    DebugLogger.d(logTag, "[$logTag]::checkGroupLivePolling::$requestId ==> status:$status:STOP > type:$groupLiveType")
                                    stopPolling(groupLiveType)
                                    return
                                }

                                DebugLogger.d(logTag, "[$logTag]::checkGroupLivePolling::$requestId ==> groupId:$groupId, status:$status:START > type:$groupLiveType")
                                startPolling(groupLiveType)
                                return
                            } else {
                                DebugLogger.d(logTag, "[$logTag]::checkGroupLivePolling::$requestId ==> isPollingMode:$isPollingMode:STOP > type:$groupLiveType")
                                stopPolling(groupLiveType)
                                return
                            }
                        } else {
                            DebugLogger.d(logTag, "[$logTag]::checkGroupLivePolling::$requestId ==> groupId:$groupId:STOP > type:$groupLiveType")
                            stopPolling(groupLiveType)
                            return
                        }
                    }
                }
            }
        }

        // Reached when LiveInfo, its sessionStatus or requestInfo is null, or when the request is
        // not live; each of these stops the timer.
        DebugLogger.d(logTag, "[$logTag]::checkGroupLivePolling::$requestId:: ==> 재료 error:STOP > type:$groupLiveType")
        stopPolling(groupLiveType)
    }

    // 폴링 상태가 바뀌는 경우에만 시작/정지 로그를 남긴다.
    private fun isStoppedPolling(liveDetailPollingType: LivePollingType, isStoppedPolling: Boolean) {
        // true means the caller is about to start the timer, and a start line is logged only if it
        // is stopped now. false means it is about to stop, and a stop line is logged only if it is
        // running.
        if (isStoppedPolling) {
            val polling = pollingMap[liveDetailPollingType.name]
            if (polling != null && polling.isStopped()) {
                AppLogger.i(logTag, "${if (!isPipMode()) "풀뷰어" else "PIP"}: ${liveDetailPollingType.name} 폴링 시작")
            }
        } else {
            val polling = pollingMap[liveDetailPollingType.name]
            if (polling != null && !polling.isStopped()) {
                AppLogger.i(logTag, "${if (!isPipMode()) "풀뷰어" else "PIP"}: ${liveDetailPollingType.name} 폴링 정지")
            }
        }
    }

    private fun isStopped(type: LivePollingType): Boolean {
        return try {
            // A missing entry counts as running (false), so checkDtPolling would then skip
            // recreating LIVE_DURATION_TIME.
            pollingMap.getValue(type.name).isStopped()
        } catch (e: NoSuchElementException) {
            AppLogger.e(logTag, "[$logTag]::isStoppedPolling ==> message:${e.message}", e)
            false
        }
    }

    private fun setForcePollingMode(isForcePollingMode: Boolean, isPollingMode: Boolean) {
        // Trace: after reset (mode null), a forced true sets the flag and leaves mode null. A
        // later non-forced true clears the flag. A non-forced false keeps it, and isStopPolling()
        // stays true. Once mode is non-null, only reset() clears the flag.
        val shouldResetPollingMode = this.isPollingMode == null && this.isForcePollingMode && isPollingMode
        if (isForcePollingMode) {
            this.isForcePollingMode = true
        } else if (shouldResetPollingMode) {
            this.isForcePollingMode = false
        }
    }

    private fun startPollingTimer(type: LivePollingType, interval: Long) {
        // The old timer is stopped before removal, so it cannot keep firing after it leaves the
        // map.
        if (pollingMap.containsKey(type.name)) {
            pollingMap.getValue(type.name).stop()
            pollingMap.remove(type.name)
        }

        // The new timer is not started here; the next startPolling for that type starts it. For
        // any other type the old entry is removed and none replaces it, so later start/stop calls
        // for that type do nothing.
        when (type) {
            LivePollingType.LIVE_EXTRA, LivePollingType.LIVE_DURATION_TIME, LivePollingType.LIVE_GROUP_COUNT, LivePollingType.LIVE_GROUP_INFO -> {
                pollingMap.put(
                    type.name,
                    IntervalTimer(
                        livePeriod = interval,
                    ) {
                        listeners.forEach {
                            it.onPollingTypeChanged(type)
                        }
                    }
                )
            }

            LivePollingType.LIVE_CHAT -> {
                pollingMap.put(
                    type.name,
                    IntervalTimer(
                        livePeriod = interval,
                        periodInSeconds = interval,
                    ) {
                        listeners.forEach {
                            it.onPollingTypeChanged(type)
                        }
                    }
                )
            }

            else -> {}
        }
    }

    private fun checkAndUpdatePollingInterval(type: LivePollingType, inputPollingInterval: Long) {
        // For example, if getPeriod() reports 30000 and 20000 arrives, the timer is stopped and
        // rebuilt with 20000. An equal value leaves the running timer untouched. A missing entry
        // reads as 0, so any non-zero value rebuilds it.
        val currentPollingInterval = getPollingInterval(type)
        if (currentPollingInterval != inputPollingInterval) {
            DebugLogger.d(
                logTag,
                "$logTag::checkAndUpdatePollingInterval::${requestInfo?.liveId} ==> ${type.name}::updateInterval::$inputPollingInterval"
            )
            // Stopping through stopPolling(type) first logs the stop while the old timer is still
            // in the map.
            stopPolling(type = type)
            startPollingTimer(type = type, interval = inputPollingInterval)
        }
    }

    private fun getPollingInterval(type: LivePollingType): Long {
        return try {
            // 0 stands in for a missing entry, so checkAndUpdatePollingInterval treats the type as
            // needing a new timer.
            this.pollingMap.getValue(type.name).getPeriod()
        } catch (e: NoSuchElementException) {
            AppLogger.e(logTag, "$logTag >getPollingInterval > message:${e.message}", e)
            0L
        }
    }

    /**
     * 네이버 로그인 상태에서 라이브 또는 다시보기일 때 sessionStatus 에 따라 DT 폴링을 START/STOP 한다.
     */
    protected open fun checkDtPolling() {
        requestInfo?.run {
            // Login is checked before live/replay, so a logged-out viewer stops duration polling
            // even on a live page. A null requestInfo skips the whole method.
            if (!CalreDexViewerSdkConfigsManager.isNaverLoggedIn()) {
                stopPolling(LivePollingType.LIVE_DURATION_TIME)
                return
            }

            if (isLive || isReplay) {
                // Without LiveInfo the timer is left as it is, not stopped.
                if (isLiveInfoNull()) {
                    DebugLogger.d(logTag, "[$logTag]::checkDtPolling ==> liveInfoResult is null")
                    return
                }

                liveInfoResult?.run {
                    // A closed panel stops the timer; a null panelState counts as not closed.
                    if (panelState?.isClosed() ?: false) {
                        DebugLogger.d(logTag, "[$logTag]::checkDtPolling ==> checkDtPolling is blind")
                        stopPolling(LivePollingType.LIVE_DURATION_TIME)
                        return
                    }
                }

                // Each restart from stopped rebuilds the timer from the latest durationMillis. For
                // example, 45000 gives a 45000 period, and a null value falls back to 30000. A
                // running timer keeps its period.
                if (isStopped(LivePollingType.LIVE_DURATION_TIME)) {
                    val pollingInterval = liveInfoResult?.durationMillis ?: 30000L
                    startPollingTimer(LivePollingType.LIVE_DURATION_TIME, pollingInterval)
                }

                DebugLogger.d(
                    logTag,
                    "[$logTag]::checkDtPolling::$liveId ==> status:${liveInfoResult?.sessionStatus}:START"
                )
                startPolling(LivePollingType.LIVE_DURATION_TIME)
            } else {
                DebugLogger.d(
                    logTag,
                    "[$logTag]::checkDtPolling::$liveId ==> status:${liveInfoResult?.sessionStatus}:STOP"
                )
                stopPolling(LivePollingType.LIVE_DURATION_TIME)
            }
        }
    }

    protected fun checkRewardCheckPolling() {
        if (requestInfo?.isLive.isFalseOrNull()) {
            DebugLogger.d(logTag, "[$logTag]::checkRewardCheckPolling::${requestInfo?.liveId}:: ==> is not Live, STOP")
            stopPolling(LivePollingType.LIVE_REWARD_CHECK)
            return
        }

        // A null LiveInfo or sessionStatus skips both branches, and the reward timer keeps its
        // state.
        liveInfoResult?.run {
            sessionStatus?.run {
                val isDurationRewardEnable = CalreDexViewerSdkUiConfigsManager.isDurationRewardEnable()
                // Runs only when the status is neither not-playable nor blind and the UI config
                // enables duration rewards; a false from either stops it.
                if (!isNotPlayableOrBlind() && isDurationRewardEnable) {
                    // Logged only on the stopped-to-running switch. The login cookie is written
                    // only as an empty string or a fixed mask, never as its value.
                    if (isStopped(LivePollingType.LIVE_REWARD_CHECK)) {
                        AppLogger.i(logTag,
                            "${if (!isPipMode()) "풀뷰어" else "PIP"}: 시청보상 기록 시작, statUniqueId=$statUniqueId, 로그인여부=${CalreDexViewerSdkConfigsManager.isNaverLoggedIn()}, userId=${CalreDexViewerSdkConfigsManager.getUserResultId()}, getNaverLoginCookie=${if (CalreDexViewerSdkConfigsManager.getNaverLoginCookie().isNullOrEmpty()) "" else "****"}"
                        )
                    }
                    startPolling(LivePollingType.LIVE_REWARD_CHECK)
                } else {
                    if (!isStopped(LivePollingType.LIVE_REWARD_CHECK)) {
                        AppLogger.i(logTag,
                            "${if (!isPipMode()) "풀뷰어" else "PIP"}: 시청보상 기록 정지" +
                                    "\nstatUniqueId=$statUniqueId" +
                                    "\n로그인여부=${CalreDexViewerSdkConfigsManager.isNaverLoggedIn()}" +
                                    "\nuserId=${CalreDexViewerSdkConfigsManager.getUserResultId()}" +
                                    "\ngetNaverLoginCookie=${if (CalreDexViewerSdkConfigsManager.getNaverLoginCookie().isNullOrEmpty()) "" else "****"}" +
                                    "\nisDurationRewardEnable:$isDurationRewardEnable"
                        )
                    }
                    stopPolling(LivePollingType.LIVE_REWARD_CHECK)
                }
            }
        }
    }

    /**
     * sessionStatus 에 따라 START/STOP 하는 것
     */
    protected open fun checkLiveInfoPolling() {
        if (requestInfo?.isLive.isFalseOrNull()) {
            DebugLogger.d(
                logTag,
                "[$logTag]::checkingLiveInfoPolling::${requestInfo?.liveId}:: ==> is not Live, STOP"
            )
            stopPolling(LivePollingType.LIVE_INFO)
            return
        }

        // With no LiveInfo yet, for example after reset(), LIVE_INFO starts at once so the first
        // result can arrive.
        if (isLiveInfoNull()) {
            DebugLogger.d(
                TAG,
                "[$logTag]::checkingLiveInfoPolling::${requestInfo?.liveId}:: ==> isFirstLiveInfoResult START}"
            )
            startPolling(LivePollingType.LIVE_INFO)
            return
        }

        liveInfoResult?.run {
            sessionStatus?.run {
                // isStopPolling() true (polling mode, forced or not): LIVE_INFO runs for every
                // status except restricted ones. A null sessionStatus reaches neither branch.
                if (isStopPolling()) {
                    DebugLogger.d(
                        logTag,
                        "[$logTag]::checkingLiveInfoPolling::${requestInfo?.liveId}:: ==> isPollingMode:true, status:${liveInfoResult?.sessionStatus}, ${
                            if (liveInfoResult?.sessionStatus?.isRestricted() ?: false) {
                                "STOP"
                            } else {
                                "START"
                            }
                        }}"
                    )

                    if (liveInfoResult?.sessionStatus?.isRestricted() ?: false) {
                        stopPolling(LivePollingType.LIVE_INFO)
                    } else {
                        startPolling(LivePollingType.LIVE_INFO)
                    }
                } else {
                    DebugLogger.d(
                        logTag,
                        "[$logTag]::checkingLiveInfoPolling::${requestInfo?.liveId}:: ==> isPollingMode:false}, status:${liveInfoResult?.sessionStatus}, ${
                            if (liveInfoResult?.sessionStatus?.isNone() ?: false) {
                                "START"
                            } else {
                                "STOP"
                            }
                        }}"
                    )

                    // Outside polling mode LIVE_INFO runs only while the status is None; for
                    // example, a broadcasting status stops it.
                    if (liveInfoResult?.sessionStatus?.isNone() ?: false) {
                        startPolling(LivePollingType.LIVE_INFO)
                    } else {
                        stopPolling(LivePollingType.LIVE_INFO)
                    }
                }
            }
        }
    }

    /**
     * The page's selection (the live and replay pages pass true as they are set up, false as they are reset). A
     * selection always clears cached state, even when the early return below follows; the check is skipped when the
     * selection is unchanged.
     */
    override fun setPollingPaused(isSelected: Boolean) {
        if (isSelected) {
            // Clearing LiveInfo and the mode flags here makes the next check start LIVE_INFO
            // through the isLiveInfoNull path.
            reset()
        }

        if (this.isPageSelected == isSelected) {
            return
        }
        this.isPageSelected = isSelected

        // Every timer is re-evaluated by the subclass's checkPolling() under the new selection.
        stopPolling()
    }

    override fun onPollingResult(error: CalreDexViewerErrorType) {
        // The error is stored before the re-check so that subclass checks see it.
        this.error = error
        stopPolling()
    }

    override fun onPollingUpdate(liveInfo: LiveInfo?) {
        DebugLogger.d(logTag, "[$logTag]::changeLiveInfo::${requestInfo?.liveId} ==> liveInfoIsNull:${liveInfo == null}")
        // A null LiveInfo is stored as is; the re-check then restarts LIVE_INFO and skips the
        // status-based checks.
        this.liveInfoResult = liveInfo
        stopPolling()
    }

    override fun setPollingTypes(listeners: List<PollingTypeObserver>) {
        // Replaces the whole list rather than adding to it, so passing an empty list silences
        // every timer.
        this.listeners.clear()
        this.listeners.addAll(listeners)
    }

    override fun changePollingMode(
        pollingMode: Boolean?,
        extraPollingInterval: Int?,
        commentPollingInterval: Int?,
        groupLivePollingIntervalInMillis: Int?,
        groupLiveCountPollingIntervalInMillis: Int?,
        isUpdatePollingModeForce: Boolean,
    ) {
        AppLogger.i(
            logTag,
            "[$logTag]::changePollingMode::${requestInfo?.liveId} > isUpdatePollingModeForce: $isUpdatePollingModeForce > isPollingMode:${isStopPolling()} > pollingMode:$pollingMode > extraPollingInterval:$extraPollingInterval > commentPollingInterval:$commentPollingInterval > groupLivePollingIntervalInMillis:$groupLivePollingIntervalInMillis > groupLiveCountPollingIntervalInMillis:$groupLiveCountPollingIntervalInMillis"
        )

        // A null pollingMode leaves every mode field untouched; the interval arguments are still
        // applied.
        if (pollingMode != null) {
            // Called before the flags change, so it compares the incoming value with the old
            // effective mode.
            updatePollingModeStartTime(pollingMode)

            this.setForcePollingMode(isUpdatePollingModeForce, pollingMode)
            // A forced call sets only the force flag and keeps the stored non-forced mode.
            if (!isUpdatePollingModeForce) {
                this.pollingMode = pollingMode
            }

            // The holder gets the effective mode, force flag included, not the raw argument.
            extraParamsHolder?.setPollingMode(isStopPolling())
        }

        // Each non-null Int is widened to Long and compared with the current timer period; the
        // rebuilt timers wait for the re-check below to start them.
        extraPollingInterval?.let {
            checkAndUpdatePollingInterval(LivePollingType.LIVE_EXTRA, it.toLong())
        }

        commentPollingInterval?.let {
            checkAndUpdatePollingInterval(LivePollingType.LIVE_CHAT, it.toLong())
        }

        groupLivePollingIntervalInMillis?.let {
            checkAndUpdatePollingInterval(LivePollingType.LIVE_GROUP_INFO, it.toLong())
        }

        groupLiveCountPollingIntervalInMillis?.let {
            checkAndUpdatePollingInterval(LivePollingType.LIVE_GROUP_COUNT, it.toLong())
        }

        // Re-runs every check so that timers follow the new mode and restart with any new periods.
        stopPolling()
    }

    override fun getPollingInterval(): Long {
        // Unlike the private overload that takes a type, this returns the polling-mode start time,
        // which is 0 until the first switch.
        return pollingModeStartTimeMillis
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLogger.i(logTag, "${if (!isPipMode()) "풀뷰어" else "PIP"}: 폴링 onStart [${requestInfo?.liveId} 라이브]")
        reset()
        stopPolling()
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.i(logTag, "${if (!isPipMode()) "풀뷰어" else "PIP"}: 폴링 onStop [${requestInfo?.liveId} 라이브]")
        // Only the timers are stopped; LiveInfo, the mode flags and the listeners stay until
        // onStart resets them.
        release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The timers are not stopped here; after this a tick notifies no one.
        listeners.clear()
    }

    override fun release() {
        AppLogger.i(logTag, "${if (!isPipMode()) "풀뷰어" else "PIP"}: 폴링 모두해제 [${requestInfo?.liveId} 라이브]")
        // Entries stay in the map, so later startPolling calls reuse these timers with their
        // current periods.
        pollingMap.forEach { (_, polling) ->
            polling.stop()
        }
    }

    override fun onNetworkAvailable(network: Network?) {
        val manager = this

        // The 3000 delay runs on the main looper. It then stops all timers, clears state and
        // re-checks, which restarts LIVE_INFO for a live request.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                AppLogger.i(logTag, "${if (!isPipMode()) "풀뷰어" else "PIP"}: 폴링 네트워크끊김, isOffLine:${NetworkMonitor.isOffLine()}, onPageSelected:$isPageSelected")
                manager.release()
                manager.reset()
                manager.stopPolling()
            },
            3000,
        )
    }

    /**
     * Leaves isPageSelected, error, statUniqueId, the listeners and every timer and period
     * unchanged.
     */
    private fun reset() {
        liveInfoResult = null
        pollingMode = null
        isForcePollingMode = false
    }

    /** Runs the subclass's checks, which start or stop each timer for the current state. */
    protected abstract fun checkPolling()

    /** The interface's name for re-running the checks after a state change. */
    override fun stopPolling() = checkPolling()

    override fun isStopPolling(): Boolean {
        // The elvis binds tighter than ||, so this is force || (mode ?: false). For example, no
        // force and a null mode give false, and force with mode false gives true.
        return isForcePollingMode || isPollingMode ?: false
    }

    private fun isPipMode(): Boolean = PlatformInfo.isPipMode()

    protected fun isLiveInfoNull(): Boolean {
        return liveInfoResult == null
    }

    private fun updatePollingModeStartTime(isPollingMode: Boolean) {
        // The time is recorded only when the effective mode switches from off to on; a repeated
        // true keeps the first timestamp.
        val currentPollingMode = isStopPolling()
        if (isPollingMode && !currentPollingMode) {
            pollingModeStartTimeMillis = System.currentTimeMillis()
        }
        DebugLogger.d(TAG, "$TAG > pollingModeStartTimeMillis: $pollingModeStartTimeMillis")
    }
}
