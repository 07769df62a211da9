/*
 * Collects heads-up layers from info updates and text requests into a FIFO queue and hands them to
 * the UI one at a time through popupLayer. onJalvoVanInfoChanged runs four update steps, and each
 * may build a layer and pass it to enqueueHeadsUp. A layer is published only while isShowing is
 * false, so the UI must call updateCurrentHeadsUpShowing(false) to release the next one. While the
 * swipe-guide preference is false, dequeuing waits in pendingDequeue until
 * onResumeStateChanged(false) runs it. Deactivation clears the queue, the dedup teasers and the
 * product baseline.
 */
package app.jalvovan.headsup

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import urls.UrlUtils
import extensions.isFalseOrNull
import app.solrera.ui.HeadsUpLayer
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import util.ContentProtection
import preference.ViewerPreferences as CalreDexViewerPrefs
import app.viewer.state.ViewerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData as SettableLiveData
import logging.AppLogger
import logging.DebugLogger
import java.util.LinkedList
import java.util.Queue
import shopping.solrera.ViewerLiveData
import jalvovan.BroadcastItem
import jalvovan.JalvoVanInfo
import calredex.jalvovan.JalvoVanProductResult
import calredex.jalvovan.JalvoVanStatus
import calredex.jalvovan.JalvoVanTeaserInfo
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.JalvoVanBaseViewModel

/**
 * 숏클립 헤드업 레이어를 큐에 쌓아 하나씩 노출하는 ViewModel.
 */
class HeadsUpViewModel(
    override val dataStore: ViewerLiveData
) : JalvoVanBaseViewModel() {

    private val mutablePopupLayer = SettableLiveData<HeadsUpLayer?>()
    val popupLayer: LiveData<HeadsUpLayer?> = mutablePopupLayer

    /**
     * The last teaser queued for each kind is compared by equality, so repeated info updates with
     * the same teaser do not queue it again.
     */
    private var maintenanceLayer: JalvoVanTeaserInfo? = null
    private var layerHeadsUp: JalvoVanTeaserInfo? = null

    private val popupQueue: Queue<HeadsUpLayer> = LinkedList()
    private var isShowing: Boolean = false
    /**
     * Stays set after the layer is published, so updateMaintenanceHeadsUp can tell whether a
     * DailyData layer is still on screen.
     */
    private var lastPopupLayer: HeadsUpLayer? = null
    /**
     * Holds the previous product list, which serves as the baseline for spotting newly promoted
     * items.
     */
    private var headsUpItems: List<JalvoVanProductResult> = listOf()

    init {
        initialize()
    }

    private fun dequeuePopupLayerIfNeeded() {
        // The check and poll are wrapped in a lambda so they can run now or be stored. The queue
        // and isShowing are read when the lambda runs, not when it is created.
        val dequeue: () -> Unit = {
            val isShowNextPopupLayerAvailable = !isShowing && popupQueue.size > 0
            if(isShowNextPopupLayerAvailable) {
                val popupLayer = popupQueue.peek()
                // isShowing is set before the value is published. Because it is true, the
                // coroutine that this call launches does not dequeue.
                updateCurrentHeadsUpShowing(true)
                AppLogger.log(TAG, "$TAG > dequeuePopupLayerIfNeeded > popupLayer=${popupLayer.javaClass.simpleName}, isShowNextPopupLayerAvailable=$isShowNextPopupLayerAvailable")
                lastPopupLayer = popupQueue.peek()
                mutablePopupLayer.value = popupQueue.poll()
            }
        }
        // 바로 꺼낼 수 없으면 onResumeStateChanged(false) 가 불릴 때까지 보류한다.
        if (CalreDexViewerPrefs.isSwipeGuideShown) {
            dequeue()
        } else {
            // Only one deferred lambda is kept and a later one replaces it. Because the lambda
            // reads the queue when it runs, no queued layer is lost.
            pendingDequeue = dequeue
        }
    }

    private fun enqueueHeadsUp(layer: HeadsUpLayer) {
        AppLogger.log(TAG, "CalreDexViewerJalvoVanHeadsUpViewModel > enqueueHeadsUp > popupLayer=${layer.javaClass.simpleName}, lastPopupLayer=${lastPopupLayer?.javaClass?.simpleName} ")
        // When heads-ups are disabled, the layer is dropped instead of queued.
        if (isHeadsUpDisabled()) {
            return
        }
        popupQueue.offer(layer)
        dequeuePopupLayerIfNeeded()
    }

    fun onClickLayerHeadsUpWithUrl(url: String?, type: HeaderType = HeaderType.DefaultHeaderType()) {
        val contentProtectedUrl = ContentProtection.getValidUrl(url ?: "")
        AppLogger.log(TAG, "$TAG > onClickLayerHeadsUpWithUrl() : url=$url, validUrl=$contentProtectedUrl")
        if (contentProtectedUrl == null) return
        // The 200 ms delay on the main dispatcher runs before the half-view modal opens.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                delay(200)
            }
            openModalWebView(ModalWebViewRequestInfo(ViewType.HalfViewType, type, UrlUtils.toRequestUrl(contentProtectedUrl)))
        }
    }

    override fun provideViewerState(): ViewerState = provideDataStore()

    override fun onActiveStateChanged(value: Boolean) {
        super.onActiveStateChanged(value)
        if(value.not()) {
            maintenanceLayer = null
            layerHeadsUp = null
            popupQueue.clear()
            mutablePopupLayer.value = null
            isShowing = false
            headsUpItems = emptyList()
        }
    }

    /**
     * Only the false transition runs the deferred dequeue. A true value does nothing.
     */
    override fun onResumeStateChanged(isResumed: Boolean) {
        if(isResumed.not()) {
            pendingDequeue?.invoke()
            pendingDequeue = null
        }
    }

    private var pendingDequeue: (() -> Unit)? = null

    override fun showTextHeadsUp(value: String) {
        enqueueText(value)
    }

    override fun onJalvoVanInfoChanged(value: JalvoVanInfo) {
        updateMaintenanceHeadsUp(value.status)
        updateMaintenanceLayer(value.getTeaserInfo(BroadcastItem.MAINTENANCE))
        updateLayerHeadsUp(value.status, value.getTeaserInfo(BroadcastItem.LAYER))
        updateHeadsUpItems(value)
    }

    private fun enqueueText(text: String) {
        val headsUp = HeadsUpLayer.RewardsStart(0, text, 1, null)
        enqueueHeadsUp(headsUp)
    }

    private fun updateMaintenanceHeadsUp(status: JalvoVanStatus?) {
        // Only a status whose isSuppressed is true continues. A null status or a false value
        // returns.
        if ((status?.isSuppressed).isFalseOrNull()) {
            return
        }

        // 리워드를 확인하지 않았으면 데일리 헤드업을 띄운다.
        val isDailyPending = popupQueue.any { it is HeadsUpLayer.DailyData } ||
            (isShowing && lastPopupLayer is HeadsUpLayer.DailyData)
        // A DailyData layer is not queued again while one waits in the queue or is on screen. Its
        // callback sets isRewardChecked to true, which ends these prompts.
        if (CalreDexViewerPrefs.isRewardChecked.not() && !isDailyPending) {
            enqueueHeadsUp(HeadsUpLayer.DailyData(0, "", { CalreDexViewerPrefs.isRewardChecked = true }, 3, null))
        }
    }

    private fun updateLayerHeadsUp(status: JalvoVanStatus?, teaser: JalvoVanTeaserInfo?) {
        // This uses the same rule: only isLayerSuppressed equal to true continues.
        if ((status?.isLayerSuppressed).isFalseOrNull()) {
            return
        }

        if (teaser == null) {
            return
        }

        if (layerHeadsUp == teaser) {
            return
        }

        layerHeadsUp = teaser

        // The subtitle is read from the data store when the info arrives, not when the layer is
        // shown.
        val headsUp = HeadsUpLayer.Notice(0, teaser.message, provideDataStore().subtitle.value, 1, null)
        enqueueHeadsUp(headsUp)
    }

    private fun updateMaintenanceLayer(teaser: JalvoVanTeaserInfo?) {
        if (teaser == null) return
        if (maintenanceLayer == teaser) return

        maintenanceLayer = teaser

        val headsUp = HeadsUpLayer.MaintenanceNotice(teaser.id, teaser.message)
        enqueueHeadsUp(headsUp)
    }

    private fun updateHeadsUpItems(info: JalvoVanInfo) {
        // 새 목록의 isPromoted 항목과 keyValue 가 같고 이전 목록에서는 isPromoted 가 아니던 항목 중
        // 첫 번째를 헤드업으로 띄운다.
        val status = info.status
        if ((status?.isHeadsUpSuppressed).isFalseOrNull()) return

        val products = info.products ?: return
        // The first non-null list is only stored as a baseline, so no heads-up can come from it.
        val prevItems = headsUpItems.toList()
        headsUpItems = products
        if (prevItems.isEmpty()) return

        val headsUpList = mutableListOf<JalvoVanProductResult>()
        // For example, take a previous list [A key 1 not promoted, B key 2 promoted] and a new
        // list [A promoted, B promoted]. A matches the old non-promoted A, while B matches
        // nothing. The entry added is the previous item, so its name and image come from the old
        // list.
        products.filter { it.isPromoted }.forEach { item ->
            val prevPromoted = prevItems
                .filterNot { it.isPromoted }
                .filter { it.key == item.key }
            headsUpList += prevPromoted
        }

        // Only the first match becomes a layer and the others are discarded.
        val headsUp = headsUpList.firstOrNull()
        headsUp?.also {
            enqueueHeadsUp(
                layer = HeadsUpLayer.OutOfStock(0, it.name, it.imageUrl, 1, null)
            )
        }
    }

    /**
     * 현재 헤드업 표시 중 여부를 갱신한다.
     */
    fun updateCurrentHeadsUpShowing(isShowing: Boolean) {
        this.isShowing = isShowing
        // 약간의 지연 후 큐의 수행
        viewModelScope.launch {
            // After 16 ms, and only when isShowing was false, the next queued layer is offered.
            delay(16)
            if (!isShowing) {
                DebugLogger.log(TAG, "$TAG > updateCurrentHeadsUpShowing > isShowing=$isShowing")
                dequeuePopupLayerIfNeeded()
            }
        }
    }

    override fun provideDataStore(): ViewerLiveData {
        return dataStore
    }

    companion object {
        private val TAG: String = HeadsUpViewModel::class.java.simpleName

        /** [onClickLayerHeadsUpWithUrl] with its default header (mask bit 2), as the heads-up controller calls it. */
        @JvmStatic
        fun handleUrlClick(viewModel: HeadsUpViewModel, url: String?, type: HeaderType?, mask: Int, marker: Any?) =
            viewModel.onClickLayerHeadsUpWithUrl(url, if (mask and 2 != 0 || type == null) HeaderType.DefaultHeaderType() else type)
    }

}
