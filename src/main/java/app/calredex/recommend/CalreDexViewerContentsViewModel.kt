/*
 * Backs the recommendation layer shown over a viewer. It loads the recommend component list for
 * the current content, splits it into per-type LiveData streams, and turns item clicks into
 * tracking calls, recommend-log requests and navigation events. The host first passes request info
 * through setViewerRequestInfo; scroll offset changes then trigger requestContents, whose result
 * or failure drives the loading, empty and paging state. Broadcast, short-clip and exhibition
 * clicks navigate only after their log request finishes, while product clicks open their link at
 * once.
 */
package app.calredex.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.pager.isPagerDraggingProcess
import tools.EventTracker as CalreDexEventTracker
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import io.ContentsRepository
import adapter.BaseItem
import app.calredex.recommend.CalreDexViewerRecommendLiveItem as LiveRecommendItem
import app.calredex.recommend.CalreDexViewerExhibitionItem as ExhibitionItem
import kotlinx.coroutines.launch
import live.model.FlickingLogCode
import logging.AppLogger
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import tracking.LogRepository
import urls.UrlUtils
import viewer.contents.ComponentListResult
import viewer.contents.RecommendLogRequest
import viewer.contents.ViewerComponentType
import viewer.contents.findComponents
import app.calredex.recommend.RecommendProductItem as ProductItem

class CalreDexViewerContentsViewModel : ViewModel() {
    companion object {
        /**
         * Simple name of this class, used both as the log tag and as the prefix of every log
         * message.
         */
        private val TAG = CalreDexViewerContentsViewModel::class.java.simpleName
    }

    /**
     * Created on first access: the contents repository at the first requestContents call, the log
     * repository at the first item click.
     */
    private val contentsRepository by lazy { ContentsRepository() }
    private val logRepository by lazy { LogRepository() }

    /**
     * Null until setViewerRequestInfo is first called; while null, requestContents does nothing
     * and log lines print a null typeInfo.
     */
    private var viewerRequestInfo: CalreDexViewerRequestInfo? = null

    /**
     * Each component type has a pair of streams. The first holds findComponents with the flag
     * true; the item stream holds the result with false plus the type's click handler. Both are
     * filled together in onContentsRequestSucceeded.
     */
    private val _broadcasts = MutableLiveData<List<BaseItem<*>>>()
    val broadcasts: LiveData<List<BaseItem<*>>> = _broadcasts

    private val _broadcastItems = MutableLiveData<List<BaseItem<*>>>()
    val broadcastItems: LiveData<List<BaseItem<*>>> = _broadcastItems

    private val _products = MutableLiveData<List<BaseItem<*>>>()
    val products: LiveData<List<BaseItem<*>>> = _products

    private val _productItems = MutableLiveData<List<BaseItem<*>>>()
    val productItems: LiveData<List<BaseItem<*>>> = _productItems

    private val _shortClips = MutableLiveData<List<BaseItem<*>>>()
    val shortClips: LiveData<List<BaseItem<*>>> = _shortClips

    private val _jalvoVanItems = MutableLiveData<List<BaseItem<*>>>()
    val jalvoVanItems: LiveData<List<BaseItem<*>>> = _jalvoVanItems

    private val _exhibitions = MutableLiveData<List<BaseItem<*>>>()
    val exhibitions: LiveData<List<BaseItem<*>>> = _exhibitions

    private val _exhibitionItems = MutableLiveData<List<BaseItem<*>>>()
    val exhibitionItems: LiveData<List<BaseItem<*>>> = _exhibitionItems

    /**
     * Back, reload and viewer-changed streams carry only Unit. Setting the value again re-notifies
     * observers even though it is equal, so each assignment acts as one event.
     */
    private val _backEvents = MutableLiveData<Unit>()
    val backEvents: LiveData<Unit> = _backEvents

    private val _reloadEvents = MutableLiveData<Unit>()
    val reloadEvents: LiveData<Unit> = _reloadEvents

    private val _loading = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged hides repeated values from observers, so two setLoading(false) calls in
     * a row emit only once.
     */
    val loading: LiveData<Boolean> = _loading.distinctUntilChanged()

    private val _viewerRequestInfoLiveData = MutableLiveData<CalreDexViewerRequestInfo?>()
    val viewerRequestInfoLiveData: LiveData<CalreDexViewerRequestInfo?> = _viewerRequestInfoLiveData

    /**
     * Carries the web-view request for product links and for URL-like exhibition titles.
     */
    private val _openLinkEvents = MutableLiveData<CalreDexViewerWebViewRequestInfo?>()
    val openLinkEvents: LiveData<CalreDexViewerWebViewRequestInfo?> = _openLinkEvents

    /**
     * Null until the first load result or dismissContents; true after a failure or after a
     * response with no components.
     */
    private val _empty = MutableLiveData<Boolean?>()
    val empty: LiveData<Boolean?> = _empty.distinctUntilChanged()

    private val _paging = MutableLiveData<Boolean?>()
    val paging: LiveData<Boolean?> = _paging.distinctUntilChanged()

    private val _viewerChangedEvents = MutableLiveData<Unit>()
    val viewerChangedEvents: LiveData<Unit> = _viewerChangedEvents

    /**
     * Gate for onScrollOffsetChanged: true means the next offset change should load contents.
     */
    private var isFirstIn = true

    private fun onClickBroadcast(viewRecommendData: BaseItem<*>) {
        (viewRecommendData as? LiveRecommendItem)?.also { data ->
            CalreDexEventTracker.sendEventsByStatus(
                liveEvent = FlickingLogCode.LIVE_LIVE_LAYER_LIVE,
                replayEvent = FlickingLogCode.LIVE_LIVE_REPLAY_LAYER_LIVE,
                jalvoVanEvent = FlickingLogCode.LIVE_SHORT_CLIP_LAYER_LIVE
            )
            // The switch to data.videoId happens in the callback, so it waits until the log
            // request finishes; it also runs when that request fails.
            requestRecommendLog(
                RecommendLogRequest(
                    "VIEWER_RIGHT_LAYER",
                    "CLICK",
                    data.liveUrl,
                    "BROADCAST",
                    data.startTime.toString(),
                    null,
                    null,
                )
            ) {
                val videoId = data.videoId
                AppLogger.logInfo(TAG, "$TAG > onClickLive > linkUrl:${videoId} > ${viewerRequestInfo?.typeInfo}")
                changeViewerUrl(videoId)
            }
        }
    }

    private fun onClickProduct(viewRecommendData: BaseItem<*>) {
        (viewRecommendData as? ProductItem)?.also { data ->
            CalreDexEventTracker.sendEventsByStatus(
                liveEvent = FlickingLogCode.LIVE_LIVE_LAYER_ITEM,
                replayEvent = FlickingLogCode.LIVE_LIVE_REPLAY_LAYER_ITEM,
                jalvoVanEvent = FlickingLogCode.LIVE_SHORT_CLIP_LAYER_ITEM,
            )
            // No callback is passed here, so the product link below opens right away, without
            // waiting for the log request.
            requestRecommendLog(
                RecommendLogRequest(
                    "VIEWER_RIGHT_LAYER",
                    "CLICK",
                    data.liveId,
                    null,
                    null,
                    data.productNo,
                    data.promotionId
                ),
                null
            )

            val linkUrl = data.linkUrl
            AppLogger.logInfo(TAG, "$TAG > onClickProduct > linkUrl:${linkUrl} > ${viewerRequestInfo?.typeInfo}")
            openLinkInternal(linkUrl)
        }
    }

    private fun onClickJalvoVan(viewRecommendData: BaseItem<*>) {
        (viewRecommendData as? CalreDexViewerRecommendJalvoVanItem)?.also { data ->
            CalreDexEventTracker.sendEventsByStatus(
                liveEvent = FlickingLogCode.LIVE_LIVE_LAYER_SHORT_CLIP,
                replayEvent = FlickingLogCode.LIVE_LIVE_REPLAY_LAYER_SHORT_CLIP,
                jalvoVanEvent = FlickingLogCode.LIVE_SHORT_CLIP_LAYER_SHORT_CLIP,
            )
            requestRecommendLog(
                RecommendLogRequest(
                    "VIEWER_RIGHT_LAYER",
                    "CLICK",
                    data.secondText,
                    "JALVOVAN",
                    data.badgeCount.toString(),
                    null,
                    null,
                )
            ) {
                // Navigation uses firstText, while secondText and badgeCount only go into the log
                // request.
                val linkUrl = data.firstText
                AppLogger.logInfo(TAG, "$TAG > onClickJalvoVan > linkUrl:${linkUrl} > ${viewerRequestInfo?.typeInfo}")
                changeViewerUrl(linkUrl)
            }
        }
    }

    private fun changeViewerUrl(url: String?) {
        // A null or blank url only logs the current contentId, and no navigation event is emitted.
        if (url.isNullOrBlank()) {
            val viewerId = viewerRequestInfo?.contentId
            AppLogger.log(TAG, "$TAG > changeViewer url error > viewerId:$viewerId > url:$url")
        } else {
            // A new request info built from the url alone replaces the observed value, which the
            // host uses to switch viewers.
            _viewerRequestInfoLiveData.value = CalreDexViewerRequestInfo(url)
        }
    }

    private fun onClickExhibition(viewRecommendData: BaseItem<*>) {
        (viewRecommendData as? ExhibitionItem)?.also { data ->
            CalreDexEventTracker.sendEventsByStatus(
                liveEvent = FlickingLogCode.LIVE_LIVE_LAYER_EXH,
                replayEvent = FlickingLogCode.LIVE_LIVE_REPLAY_LAYER_EXH,
                jalvoVanEvent = FlickingLogCode.LIVE_SHORT_CLIP_LAYER_EXH
            )
            requestRecommendLog(
                RecommendLogRequest(
                    "VIEWER_RIGHT_LAYER",
                    "CLICK",
                    data.contentsKey,
                    "BROADCAST",
                    data.contentsId.toString(),
                    null,
                    null,
                )
            ) {
                val linkUrl = data.title
                AppLogger.logInfo(TAG, "$TAG > onClickExhibition > linkUrl:${linkUrl} > ${viewerRequestInfo?.typeInfo}")
                // The title value picks the route. If UrlUtils treats it as a URL, it opens as a
                // web link; otherwise it is handed to changeViewerUrl.
                if (UrlUtils.isUrl(linkUrl)) {
                    openLinkInternal(linkUrl)
                } else {
                    changeViewerUrl(linkUrl)
                }
            }
        }
    }

    private fun onContentsRequestFailed(error: Throwable) {
        val message = error.message
        // Failure leaves every component stream with its previous value and shows the empty state
        // with paging off.
        AppLogger.logError(TAG, "$TAG > requestContents > API 실패 > message:${message} > ${viewerRequestInfo?.typeInfo}", error)
        setLoading(false)
        setEmpty(true)
        setPaging(false)
    }

    private fun onContentsRequestSucceeded(response: ComponentListResult) {
        AppLogger.logInfo(TAG, "$TAG > requestContents > API 성공 > response:${response} > ${viewerRequestInfo?.typeInfo}")
        setLoading(false)

        // On success, empty and paging are always opposite: a response with no components gives
        // empty true and paging false.
        setEmpty(response.hasNoComponents())
        setPaging(!response.hasNoComponents())

        // Each findComponents call reads the same response. The handler passed as onClickRecommend
        // is what gets called when an item is tapped.
        _broadcasts.value =
            response.findComponents(ViewerComponentType.RECOMMEND_BROADCAST, true)
        _broadcastItems.value =
            response.findComponents(ViewerComponentType.RECOMMEND_BROADCAST, false, onClickRecommend = ::onClickBroadcast)

        _products.value =
            response.findComponents(ViewerComponentType.RECOMMEND_PRODUCT, true)
        _productItems.value =
            response.findComponents(ViewerComponentType.RECOMMEND_PRODUCT, false, onClickRecommend = ::onClickProduct)

        _shortClips.value =
            response.findComponents(ViewerComponentType.RECOMMEND_JALVOVAN, true)
        _jalvoVanItems.value =
            response.findComponents(ViewerComponentType.RECOMMEND_JALVOVAN, false, onClickRecommend = ::onClickJalvoVan)

        _exhibitions.value =
            response.findComponents(ViewerComponentType.EXHIBITION, true)
        _exhibitionItems.value =
            response.findComponents(ViewerComponentType.EXHIBITION, false, onClickRecommend = ::onClickExhibition)
    }

    private fun requestContents() {
        // The local copy pins the request info at launch, so a later setViewerRequestInfo cannot
        // change which content this coroutine loads. With no info set, it returns before touching
        // any loading state.
        val viewerRequestInfo = viewerRequestInfo ?: return
        // viewModelScope runs on the main dispatcher, so LiveData values can be set directly, and
        // it cancels this load when the ViewModel is cleared.
        viewModelScope.launch {
            runCatching {
                // Loading turns on inside runCatching before the repository call; either the
                // success handler or the failure handler turns it off again.
                setLoading(true)
                if (viewerRequestInfo.isLiveOrReplay) {
                    contentsRepository.requestLiveContents(viewerRequestInfo.contentId)
                } else {
                    contentsRepository.requestReplayContents(viewerRequestInfo.contentId)
                }
            }.onSuccess { response ->
                onContentsRequestSucceeded(response)
            }.onFailure { error ->
                onContentsRequestFailed(error)
            }
        }
    }

    /**
     * @return 뒤로가기를 처리했으면 true
     */
    /** The recommend drawer is open over the pager (a page's header then drops its close tap). */
    fun isOpened(): Boolean = isPagerDraggingProcess()

    /**
     * Returns true only while the pager drag process is active, after tracking and emitting a back
     * event; false lets the caller run its own back handling.
     */
    fun handleBackPressed(): Boolean = if (isPagerDraggingProcess()) {
        CalreDexEventTracker.sendEventsByStatus(
            liveEvent = FlickingLogCode.LIVE_LIVE_LAYER_BACK,
            replayEvent = FlickingLogCode.LIVE_LIVE_REPLAY_LAYER_BACK,
            jalvoVanEvent = FlickingLogCode.LIVE_SHORT_CLIP_LAYER_BACK
        )
        onBack()
        true
    } else {
        false
    }

    /**
     * Sends the same tracking and back event as handleBackPressed, but without checking the pager
     * state.
     */
    fun closeLayer() {
        CalreDexEventTracker.sendEventsByStatus(
            liveEvent = FlickingLogCode.LIVE_LIVE_LAYER_BACK,
            replayEvent = FlickingLogCode.LIVE_LIVE_REPLAY_LAYER_BACK,
            jalvoVanEvent = FlickingLogCode.LIVE_SHORT_CLIP_LAYER_BACK
        )
        onBack()
    }

    /**
     * Clears the empty flag before emitting the reload event, so an observer of empty sees false
     * first.
     */
    fun dismissContents() {
        setEmpty(false)
        _reloadEvents.value = Unit
    }

    /**
     * 오프셋이 0으로 돌아온 뒤 처음 변경될 때 콘텐츠를 요청한다.
     */
    fun onScrollOffsetChanged(positionOffset: Float) {
        // Example: offsets 0.3, 0.5, 0.0 and 0.2 load at 0.3, ignore 0.5, rearm at 0.0 and load
        // again at 0.2.
        if (isFirstIn) {
            requestContents()
            isFirstIn = false
        } else if (positionOffset == 0f) {
            isFirstIn = true
        }
    }

    fun setViewerRequestInfo(viewerRequestInfo: CalreDexViewerRequestInfo) {
        // Info with the same contentId as the stored one is ignored even if its other fields
        // differ, and no viewer-changed event fires.
        if (this.viewerRequestInfo?.contentId != viewerRequestInfo.contentId) {
            this.viewerRequestInfo = viewerRequestInfo
            notifyViewerChanged()
        }
    }

    private fun onBack() {
        _backEvents.value = Unit
    }

    private fun setPaging(state: Boolean) {
        _paging.value = state
    }

    private fun setEmpty(state: Boolean) {
        _empty.value = state
    }

    private fun setLoading(state: Boolean) {
        _loading.value = state
    }

    private fun openLinkInternal(linkUrl: String?) {
        // A null link is dropped without logging and without any event.
        if (linkUrl == null) return
        _openLinkEvents.value = CalreDexViewerWebViewRequestInfo(linkUrl)
    }

    private fun notifyViewerChanged() {
        _viewerChangedEvents.value = Unit
    }

    private fun requestRecommendLog(
        recommendLogRequest: RecommendLogRequest,
        callback: (() -> Unit)?,
    ) {
        // For the caller, the log request is fire-and-forget. The callback runs on both success
        // and failure, so a failed log call never blocks navigation.
        viewModelScope.launch {
            runCatching {
                logRepository.requestRecommendLog(recommendLogRequest)
            }.onSuccess {
                AppLogger.logInfo(TAG, "$TAG > requestRecommendLog-API(성공) > recommendLogRequest:$recommendLogRequest > ${viewerRequestInfo?.typeInfo}")
                callback?.invoke()
            }.onFailure { e ->
                val message = e.message
                AppLogger.logError(TAG, "$TAG > requestRecommendLog-API(실패) > recommendLogRequest:$recommendLogRequest > message:${message} > ${viewerRequestInfo?.typeInfo}", e)
                callback?.invoke()
            }
        }
    }

    /**
     * False when no request info is set; otherwise the info's isJalvoVanType flag.
     */
    fun isViewerActive(): Boolean = viewerRequestInfo?.isJalvoVanType ?: false
}
