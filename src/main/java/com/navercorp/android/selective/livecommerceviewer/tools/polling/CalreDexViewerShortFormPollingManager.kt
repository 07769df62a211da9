/*
 * Drives a repeating timer for the short-form product type. On each tick it calls
 * ShortFormObserver.onShortFormChanged, but the timer runs only while three conditions hold: the
 * page is selected, the network is online and the owner is resumed. Each event (page start or
 * refresh, network available or lost, lifecycle resume or stop, interval update) sets a flag and
 * then calls onShortFormStop. That method only re-runs checkShortFormPolling, which starts the
 * timer via onShortFormSelected or stops it via onShortFormError. init registers the instance with
 * NetworkMonitor and the lifecycle, and onShortFormHidden unregisters both and drops the listener.
 */
package com.navercorp.android.selective.livecommerceviewer.tools.polling

import android.net.Network
import app.calredex.viewer.IntervalTimer
import solrera.polling.ShortFormObserver
import solrera.polling.ShortFormPollingUtil
import solrera.polling.ShortFormType
import solrera.polling.ShortFormViewerCallback
import logging.AppLogger
import logging.DebugLogger
import network.NetworkMonitor
import androidx.lifecycle.LifecycleOwner
class CalreDexViewerShortFormPollingManager(
    pollingCallbackListener: ShortFormObserver? = null,
    lifecycleOwner: LifecycleOwner? = null,
) : ShortFormViewerCallback {

    /**
     * Only onResume sets this to true, so with no lifecycleOwner registered nothing in this class
     * turns it on.
     */
    private var isResumed: Boolean = false
    private var isPageSelected: Boolean = false
    private var callbackListener: ShortFormObserver? = pollingCallbackListener
    private val lifecycleOwner: LifecycleOwner? = lifecycleOwner
    /**
     * Keyed by ShortFormType.name. The initial product timer gets Int.MAX_VALUE for both
     * constructor arguments, so it has an extremely long interval until onShortFormUpdate replaces
     * it.
     */
    private val pollingTypeMap: HashMap<String, IntervalTimer> = HashMap<String, IntervalTimer>().apply {
        put(ShortFormType.SHORT_FORM_PRODUCT.name, IntervalTimer(Int.MAX_VALUE.toLong(), Int.MAX_VALUE.toLong()) {
            // callbackListener is read at tick time, so once onShortFormHidden nulls it, ticks
            // reach no one.
            callbackListener?.onShortFormChanged(ShortFormType.SHORT_FORM_PRODUCT)
        })
    }

    /**
     * If the owner is already resumed, addObserver replays onResume to this observer during
     * registration.
     */
    init {
        NetworkMonitor.addListener(this@CalreDexViewerShortFormPollingManager)
        lifecycleOwner?.lifecycle?.addObserver(this@CalreDexViewerShortFormPollingManager)
    }

    /**
     * The first failing condition, in page, network, resume order, supplies the stop reason that
     * is logged.
     */
    private fun checkShortFormPolling() {
        // Page
        if (isPageSelected.not()) {
            onShortFormError(ShortFormType.SHORT_FORM_PRODUCT, "page is Not Selected")
            return
        }
        // Network
        if (NetworkMonitor.isOffline()) {
            onShortFormError(ShortFormType.SHORT_FORM_PRODUCT, "isNetwork is False")
            return
        }
        // isOnResume
        if (isResumed.not()) {
            onShortFormError(ShortFormType.SHORT_FORM_PRODUCT, "isOnResume is False")
            return
        }

        onShortFormSelected(ShortFormType.SHORT_FORM_PRODUCT)
    }

    /**
     * Marks the page unselected, so the re-check always ends in onShortFormError.
     */
    override fun onShortFormStart() {
        AppLogger.log(
            ShortFormPollingUtil.TAG,
            "ProductModule > ${ShortFormPollingUtil.TAG} > onPageNotSelected > checkPolling"
        )
        isPageSelected = false
        onShortFormStop()
    }

    /**
     * Marks the page selected; the re-check starts the timer only if the network and resume
     * conditions also hold.
     */
    override fun onShortFormRefresh() {
        AppLogger.log(
            ShortFormPollingUtil.TAG,
            "ProductModule > ${ShortFormPollingUtil.TAG} > onPageSelected > checkPolling"
        )
        isPageSelected = true
        onShortFormStop()
    }

    /**
     * Stops the timers directly rather than through onShortFormError, so no reason is logged;
     * isResumed is left as it is.
     */
    override fun onShortFormHidden() {
        AppLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > releasePolling")
        isPageSelected = false
        pollingTypeMap.values.forEach { item -> item.stop() }
        NetworkMonitor.removeListener(this)
        lifecycleOwner?.lifecycle?.removeObserver(this)
        callbackListener = null
    }

    override fun onNetworkAvailable(network: Network?) {
        // While the page is unselected, a re-check could only stop the timer, so network changes
        // are ignored.
        if (isPageSelected.not()) return
        AppLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > onAvailable")
        onShortFormStop()
    }

    override fun onNetworkLost(network: Network?) {
        if (isPageSelected.not()) return
        AppLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > onLost")
        onShortFormStop()
    }

    /**
     * A null interval or an unknown type is ignored. If the current period equals the new
     * interval, it returns early so the timer isn't restarted. Example: period 5000 with update
     * 5000 does nothing; update 3000 stops the old timer, installs IntervalTimer(3000, 3000), then
     * re-checks.
     */
    override fun onShortFormUpdate(type: ShortFormType, interval: Int?) {
        interval?.toLong()?.let { interval ->
            if (pollingTypeMap.containsKey(type.name).not()) return

            // The containsKey test above guarantees getValue finds an entry.
            pollingTypeMap.getValue(type.name).also { stopWatch ->
                if (stopWatch.period == interval) return
                stopWatch.stop()
                pollingTypeMap.remove(type.name)
                when (type) {
                    ShortFormType.SHORT_FORM_PRODUCT -> {
                        pollingTypeMap.put(type.name, IntervalTimer(interval, interval) {
                            callbackListener?.onShortFormChanged(type)
                        })
                        AppLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > updateInterval > onSuccess > type=${type.name}, interval=${interval}")
                    }
                    else -> { }
                }
                // The new timer is started only through this re-check, so it runs only if the
                // page, network and resume conditions hold.
                onShortFormStop()
            }
        }
    }

    override fun onShortFormSelected(type: ShortFormType) {
        // Skips a timer that is already running. A missing entry yields null, which isn't false,
        // so execution continues, but the null-safe start() then does nothing.
        if (pollingTypeMap[type.name]?.isStopped == false) return
        AppLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > startPolling > interval=${pollingTypeMap[type.name]?.period}")
        pollingTypeMap[type.name]?.start()
    }

    override fun onShortFormError(type: ShortFormType, reason: String) {
        // The mirror of onShortFormSelected: a timer that is already stopped is left alone, so the
        // stop and log happen once per transition.
        if (pollingTypeMap[type.name]?.isStopped == true) return
        AppLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > stopPolling > reason=${reason} > interval=${pollingTypeMap[type.name]?.period}")
        pollingTypeMap[type.name]?.stop()
    }

    /**
     * Resuming sets the flag, and the re-check may then start the timer.
     */
    override fun onResume(owner: LifecycleOwner) {
        DebugLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > onResume")
        isResumed = true
        onShortFormStop()
    }

    /**
     * Stopping clears the flag, so the re-check stops the timer with the reason "isOnResume is
     * False" whenever the page is selected and online.
     */
    override fun onStop(owner: LifecycleOwner) {
        DebugLogger.log(ShortFormPollingUtil.TAG, "ProductModule > ${ShortFormPollingUtil.TAG} > onStop")
        isResumed = false
        onShortFormStop()
    }

    /**
     * Only re-runs checkShortFormPolling, so depending on the current flags a call can either
     * start or stop the timer.
     */
    override fun onShortFormStop() {
        checkShortFormPolling()
    }
}
