package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.logger.AppLogger
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.data.jalvovan.model.rewards.JalvoVanRewardResult
import jalvovan.reward.JalvoVanRewardsRequest
import jalvovan.reward.JalvoVanRewardsResult
import jalvovan.reward.UserActionType
import kotlinx.coroutines.launch
import shortform.ShortFormProduct

/**
 * The short clip's rewards (the rewards controller's panel and popup): the points the viewer got for watching the
 * clip and for a product click, as the last rewards answer tells them.
 */
class CalreDexViewerJalvoVanRewardsViewModel : ViewModel() {
    private val rewards = MutableLiveData<JalvoVanRewardsResult>()
    private val webViewRequest = MutableLiveData<CalreDexViewerWebViewRequestInfo>()

    private fun JalvoVanRewardsResult.reward(type: UserActionType) = jalvovanRewards?.firstOrNull { it.userActionTypeAlt == type }

    val rewardsRootVisible: LiveData<Boolean> = rewards.map { it.exposeNeedLoginIcon == true || !it.jalvovanRewards.isNullOrEmpty() }
    val rewardsLoginIconVisible: LiveData<Boolean> = rewards.map { it.exposeNeedLoginIcon == true }
    val watchingPanelVisible: LiveData<Boolean> = rewards.map { it.reward(UserActionType.PAGE_VIEW) != null }
    val productRewardsPanelVisible: LiveData<Boolean> = rewards.map { it.reward(UserActionType.PRODUCT_CLICK) != null }
    val watchingPointCompleteVisible: LiveData<Boolean> = rewards.map { it.reward(UserActionType.PAGE_VIEW)?.maximumAlt == true }
    val productPointCompleteVisible: LiveData<Boolean> = rewards.map { it.reward(UserActionType.PRODUCT_CLICK)?.maximumAlt == true }
    val watchingPointText: LiveData<Int?> = rewards.map { it.reward(UserActionType.PAGE_VIEW)?.payPointAlt }
    val productPointText: LiveData<Int?> = rewards.map { it.reward(UserActionType.PRODUCT_CLICK)?.payPointAlt }
    val rewardAnimationType = MutableLiveData<UserActionType>()
    /** The answer's heads-up text (the clip's store shows it as a reward notice). */
    val headsUpText: LiveData<String?> = rewards.map { it.headsUpText }

    val watchingRewardResult: JalvoVanRewardResult? get() = rewards.value?.reward(UserActionType.PAGE_VIEW)
    val productRewardResult: JalvoVanRewardResult? get() = rewards.value?.reward(UserActionType.PRODUCT_CLICK)

    /** The web page (reward history or criteria) that the page's web view is asked to open. */
    val webViewRequestInfo: LiveData<CalreDexViewerWebViewRequestInfo> get() = webViewRequest

    /** The product-click reward request is under way: the rewards' own flag (the page store's loading flag is the
     *  page's selection, which the page's view models hear). */
    private var loading = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun showWebView(info: CalreDexViewerWebViewRequestInfo) = webViewRequest.setValue(info)

    /** Asks the product-click reward for the product whose page ([url], as [requestInfo]'s page links it) was opened; the answer's points play. */
    fun sendProductRewards(url: String, requestInfo: CalreDexViewerRequestInfo?, broadCastId: Long?, productItems: List<ShortFormProduct>) {
        val product = productItems.firstOrNull { url.startsWith(it.getOptionsText(requestInfo)) } ?: productItems.first()
        sendRewards(UserActionType.PRODUCT_CLICK, url, broadCastId, product.key)
    }

    /** Asks the watching reward of the clip's page ([url]) as the viewer keeps watching. */
    fun sendWatchingRewards(url: String, broadCastId: Long?) = sendRewards(UserActionType.PAGE_VIEW, url, broadCastId, null)

    private fun sendRewards(type: UserActionType, url: String, broadCastId: Long?, productKey: String?) {
        viewModelScope.launch {
            runCatching {
                JalvoVanRepository.requestRewards(broadCastId, url, JalvoVanRewardsRequest(type, productKey, null))
            }.onSuccess {
                rewards.value = it
                rewardAnimationType.value = type
            }.onFailure { AppLogger.e("RewardsViewModel", "sendRewards", it) }
            setLoading(false)
        }
    }
}
