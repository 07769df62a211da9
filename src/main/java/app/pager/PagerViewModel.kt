/*
 * Keeps track of the neighbouring items for a swipeable viewer and publishes the item before and
 * after the current one as a pair. The caller's swipe reports go to checkSwipe, which moves a page
 * index up or down and then chooses one of three paths: the first pager fetch, a fetch of the
 * previous or next page when the index reaches either end of the loaded list, or rebuilding the
 * pair from items already loaded. Each fetch result replaces the whole loaded list and resets the
 * index to the current item's position in it. The pair is always set on pagerPair after a fixed
 * delay from a coroutine in viewModelScope.
 */
package app.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.requestApi
import app.calredex.viewer.Feature
import app.calredex.viewer.ViewerKind
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as SettableLiveData
import repository.PagerRepository
import logging.AppLogger
import calredex.viewer.model.FlickDirection
import calredex.viewer.model.PagerRequestInfo
import calredex.viewer.model.PagerResult
import calredex.viewer.model.CalreDexViewerPageResult
import api.ApiError

/**
 * The request info is a var because checkSwipe replaces it on every swipe, so viewerId and
 * viewerType always read from the latest one.
 */
class PagerViewModel(
    private var viewerRequestInfo: CalreDexViewerRequestInfo,
) : ViewModel() {

    enum class PagerLoadType {
        FIRST,
        NEXT,
        PREV
    }

    companion object {
        private val TAG = PagerViewModel::class.java.simpleName

        private const val SWIPE_DELAY_MS = 300L
    }

    private val viewerId: Long
        get() = viewerRequestInfo.contentId
    private val viewerType: ViewerKind
        get() = viewerRequestInfo.type2

    /**
     * Stays null until a fetch succeeds, and checkSwipe uses that null to choose the first load;
     * its prev and next paging keys decide later loads.
     */
    private var pagerResponse: PagerResult? = null
    /**
     * Index into pagerItems of the item being viewed; findCurrentPageIndex changes it in place and
     * a successful fetch resets it.
     */
    private var currentPageIndex: Int = 0
    private var currentPagerList: List<PagerItemInfo>? = null

    private val repository by lazy {
        PagerRepository()
    }
    /**
     * Holds only the items from the latest fetch, because each success clears it before adding the
     * new list.
     */
    private val pagerItems = arrayListOf<CalreDexViewerPageResult>()

    /**
     * Set to false when a fetch starts and to true after a success, an error, or a swipe that is
     * blocked.
     */
    var isRequestInProgress = false
        private set
    /**
     * Allows just one retry of a failed first load, because it is cleared once the retry is
     * issued.
     */
    private var firstRequestPending = true

    private val mutablePagerPair = SettableLiveData<Pair<PagerItemInfo?, PagerItemInfo?>?>()
    val pagerPair: LiveData<Pair<PagerItemInfo?, PagerItemInfo?>?> = mutablePagerPair

    /**
     * If a swipe lands on index 0 while a prev paging key exists, the previous page is fetched; if
     * it lands on the last index while a next key exists, the next page is fetched. For example,
     * with 5 items and index 3, a DOWN swipe moves to 4, so a next key starts a NEXT fetch.
     */
    fun checkSwipe(
        currentPagerList: List<PagerItemInfo>,
        currentViewerRequestInfo: CalreDexViewerRequestInfo,
        flickingDirection: FlickDirection,
    ) {
        this.currentPagerList = currentPagerList
        this.viewerRequestInfo = currentViewerRequestInfo

        AppLogger.info(TAG, "$TAG > checkSwipe > viewerId:$viewerId > viewerType:$viewerType > direction:$flickingDirection")

        // Any of the three swipe blocks ends the call before the index is moved or a fetch is
        // made.
        if (viewerRequestInfo.isJalvoVanPlayable
            || currentViewerRequestInfo.hasOffFeature(Feature.FEATURE_SWIPE)
            || CalreDexViewerSdkUiConfigsManager.isSwipeEnable ==false) {
            // 스와이프가 제한된 경우
            isRequestInProgress = true
            return
        }

        // 초기화
        if (pagerResponse == null) {
            // The first call only starts a fetch and does not move the index, so that swipe's
            // direction is not counted.
            requestPager(PagerLoadType.FIRST, null)
            return
        }

        val findCurrentPageIndex = findCurrentPageIndex(flickingDirection)
        val prevPagingKey = pagerResponse?.prevPager?.pagingKey
        val nextPagingKey = pagerResponse?.nextPager?.pagingKey

        // The prev check comes first in the when, so a list with one item at index 0 fetches
        // backwards even when a next key also exists.
        val needPrevPagerRequest = prevPagingKey != null && findCurrentPageIndex == 0
        val needNextPagerRequest =
            nextPagingKey != null && findCurrentPageIndex == pagerItems.size - 1

        when {
            needPrevPagerRequest -> {
                requestPager(PagerLoadType.PREV, pagerLoadKey = prevPagingKey)
            }
            needNextPagerRequest -> {
                requestPager(PagerLoadType.NEXT, pagerLoadKey = nextPagingKey)
            }
            else -> {
                makePagerItems(findCurrentPageIndex)
            }
        }
    }

    private fun requestPager(reason: PagerLoadType, pagerLoadKey: String?) {
        val url = viewerRequestInfo
        // Values parsed from the request info win, and only null fields fall back to the content
        // id, the viewer defaults or the SDK UI config; the last copy argument sets the paging key
        // for this load.
        val pagerRequestInfo = PagerRequestInfo.Companion.parseRequestInfo(url).let {
            val idValue = it.id ?: viewerRequestInfo.contentId
            val referrerTypeValue = it.referrerType
                ?: PagerRequestInfo.Companion.referrerTypeForViewer
            val videoTypeValue = it.videoType
                ?: PagerRequestInfo.Companion.getVideoTypeFor(viewerRequestInfo.isJalvoVanType)
            val sortTypeValue =
                it.sortType ?: CalreDexViewerSdkUiConfigsManager.getSwipeSortType()
            val pagerTypeValue =
                it.pagerType ?: CalreDexViewerSdkUiConfigsManager.getSwipePagerType()
            it.copy(
                idValue, it.channelId,
                referrerTypeValue,
                videoTypeValue, it.externalServiceId,
                sortTypeValue,
                pagerTypeValue,
                pagerLoadKey
            )
        }

        isRequestInProgress = false

        // Before the fetch, the action asks for an empty pair, so the old neighbours are cleared
        // while the new page loads.
        requestApi(
            action = {
                updatePagerPair(Pair(null, null))
                repository.fetchPager(
                    id = pagerRequestInfo.id!!,
                    channelId = pagerRequestInfo.channelId,
                    referrerType = pagerRequestInfo.referrerType!!,
                    videoType = pagerRequestInfo.videoType!!,
                    externalServiceId = pagerRequestInfo.externalServiceId,
                    sortType = pagerRequestInfo.sortType,
                    pagerType = pagerRequestInfo.pagerType,
                    pagingKey = pagerLoadKey
                )
            },
            onSuccess = { response ->
                onRequestPagerSuccess(reason, response, pagerRequestInfo)
            },
            onError = { error ->
                onRequestPagerError(error, reason, pagerRequestInfo)
            }
        )
    }

    private fun onRequestPagerSuccess(
        reason: PagerLoadType,
        response: PagerResult,
        pagerRequestInfo: PagerRequestInfo,
    ) {
        isRequestInProgress = true

        this.pagerResponse = response

        // The list is replaced rather than added to, so the index has to be set again from the
        // response below.
        pagerItems.clear()
        response.buildPagerList(viewerRequestInfo).let {
            pagerItems.addAll(it)
        }

        // prevPagerSize is the number of items placed before the current one, so it is the current
        // item's position. For example, 2 earlier items put it at index 2.
        this.currentPageIndex = response.prevPagerSize
        makeExternalUrlPagerList()

        // Builds a one-line summary of the list for the log, with the current item marked.
        var display = ""
        pagerItems.forEachIndexed { index, pagerItem ->
            if (index == currentPageIndex) display += "현재"
            display += "(${index})${pagerItem.contentType},${pagerItem.recommend}" +
                ",${pagerItem.id} "
        }

        AppLogger.info(TAG, "API 응답(성공) : v1/video-pager/{id} - $TAG > requestPager() : \n(1) 요청데이터 : viewerId:$viewerId > reason:$reason > pagerRequestInfo:$pagerRequestInfo \n(2) 응답데이터 : viewerIdListString:$display > response:$response")

        makePagerItems(currentPageIndex)
    }

    private fun onRequestPagerError(
        apiError: ApiError,
        reason: PagerLoadType,
        pagerRequestInfo: PagerRequestInfo,
    ) {
        isRequestInProgress = true
        AppLogger.error(TAG, "API 응답(실패) : v1/video-pager/{id} - $TAG > requestPager() : \n(1) 요청데이터 : viewerId:$viewerId > reason:$reason > pagerRequestInfo=${pagerRequestInfo} \n(2) 응답에러 : errorCode=${apiError.errorCode}, message=${apiError.message}",
            apiError.cause)

        // A retry happens only for a FIRST load, only for an error the ApiError reports as
        // retryable, and only while the one-time flag is still set.
        if (isRetryableFirstRequest(apiError, reason)) {
            requestPager(PagerLoadType.FIRST, null)
            firstRequestPending = false
        }
    }

    /**
     * Each update waits SWIPE_DELAY_MS in viewModelScope before it sets the value, so a pending
     * update is dropped if the ViewModel is cleared first.
     */
    private fun updatePagerPair(pagerPair: Pair<PagerItemInfo?, PagerItemInfo?>) {
        viewModelScope.launch {
            delay(SWIPE_DELAY_MS)
            mutablePagerPair.value = pagerPair
        }
    }

    private fun isRetryableFirstRequest(apiError: ApiError, reason: PagerLoadType) =
        reason == PagerLoadType.FIRST && apiError.isRetryable && firstRequestPending

    /**
     * The pre-increment and pre-decrement both change the stored index and return the new value.
     * Any direction other than UP or DOWN leaves the index as it is and logs a warning.
     */
    private fun findCurrentPageIndex(direction: FlickDirection): Int {
        return when (direction) {
            FlickDirection.UP -> --currentPageIndex
            FlickDirection.DOWN -> ++currentPageIndex
            else -> {
                AppLogger.warn(TAG, "$TAG > findCurrentPageIndex error > viewerId:$viewerId > direction:$direction")
                currentPageIndex
            }
        }
    }

    private fun makePagerItems(currentPageIndex: Int) {
        val currentPagerList = currentPagerList

        val viewerRequestInfo = viewerRequestInfo
        // getOrNull turns an index that is off either end into null, so the first item gets no
        // prev item and the last item gets no next item.
        val prev = pagerItems.getOrNull(currentPageIndex - 1)
        val next = pagerItems.getOrNull(currentPageIndex + 1)
        val now = System.currentTimeMillis()

        // Each side item gets the id of the opposite neighbour, and the two items get timestamps
        // 100 ms and 200 ms after now, so their times differ.
        val prevItem =
            prev?.makePagerItemInfo(
                currentPagerList,
                next?.id,
                now + 100,
                viewerRequestInfo,
                prev.vid
            )
        val nextItem =
            next?.makePagerItemInfo(
                currentPagerList,
                prev?.id,
                now + 200,
                viewerRequestInfo,
                next.vid
            )

        AppLogger.info(TAG, "$TAG > makePagerItems() > viewerId:$viewerId > currentPageIndex:$currentPageIndex " + "> currentPagerList:$currentPagerList" + "prev:${prevItem?.liveId} > next:" + "${nextItem?.liveId}")

        updatePagerPair(Pair(prevItem, nextItem))
    }

    private fun makeExternalUrlPagerList() {
        val isExternalViewer = CalreDexViewerSdkConfigsManager.isExternalViewer()
        // When the SDK reports a non-external viewer, the items keep their own link URLs.
        if (isExternalViewer == false) return

        var display = ""
        val externalServiceId = CalreDexViewerSdkConfigsManager.externalServiceId

        // Every item is rewritten with the external service id, and a null id becomes an empty
        // string; the new link URL of each item is added to the log text.
        val externalUrlIfSolutionPagerList = pagerItems.mapIndexed { idx, item ->
            val changeToExternalItem = item.withExternalServiceId(externalServiceId.orEmpty())

            // 변경 이후 로그
            val url = changeToExternalItem.linkUrl
            display += "($idx)$url "

            changeToExternalItem
        }

        pagerItems.clear()
        pagerItems.addAll(externalUrlIfSolutionPagerList)

        AppLogger.info(TAG, "$TAG > makeExternalUrlPagerListIfSolution, viewerId:$viewerId, externalServiceId:$externalServiceId, externalLinkUrlListString:$display")

    }

    /**
     * Drops the reference to the caller's list when the ViewModel is cleared.
     */
    override fun onCleared() {
        this.currentPagerList = null

        super.onCleared()
    }
}
