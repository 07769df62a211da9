/*
 * Decides whether the replay promotion button shows and opens the promotion page. When loading
 * starts, promotions are requested for the content id and stored in promotionState. They are
 * requested again if a configuration arrives while loading is still on and nothing is stored, and
 * they are cleared when loading ends. A MediatorLiveData recomputes the button state from scratch
 * whenever any of its sources emits, and observers see only real changes.
 */
package qs

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import urls.UrlUtils
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import tools.EventTracker as CalreDexEventTracker
import live.model.FlickingLogCode
import app.viewer.state.ViewerState
import app.extensions.isTrue
import app.extensions.requestApi
import logging.AppLogger
import logging.DebugLogger
import solrera.SolreRaState
import calredex.viewer.model.PromotionsResult
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import replay.ReplayViewModel as ReplayBaseViewModel

internal class CalreDexViewerReplayPromotionViewModel(
    private val dataStore: SolreRaState,
) : ReplayBaseViewModel() {
    companion object {
        private val TAG: String = CalreDexViewerReplayPromotionViewModel::class.java.simpleName
    }

    override val viewModel: ViewerState
        get() = solreRaState
    override val solreRaState: SolreRaState
        get() = dataStore

    /**
     * Null means not loaded or cleared; a result with an empty eventList hides the button just
     * like null.
     */
    private val promotionState = MutableLiveData<PromotionsResult?>()

    private val buttonEnabled = MediatorLiveData<Boolean>()
    val buttonEnabledData: LiveData<Boolean> = buttonEnabled.distinctUntilChanged()

    /** The promotion button's presenter reads: the broadcast has promotions (its placement) and the button shows ([buttonEnabledData]). */
    val promotionVisibleData: LiveData<Boolean> = promotionState.map { !it?.eventList.isNullOrEmpty() }.distinctUntilChanged()
    val promotionButtonVisibleData: LiveData<Boolean>
        get() = buttonEnabledData

    init {
        attachViewer()

        bindSources()
    }

    /**
     * Every source runs the same full check, so the order of emissions doesn't matter.
     * sessionStatus and isHorizontalLive aren't sources, so a change to them alone shows only at
     * the next source emission.
     */
    private fun bindSources() {
        buttonEnabled.addSource(promotionState) { setButtonEnabled(canShowPromotion()) }
        buttonEnabled.addSource(replayInfoLive) { setButtonEnabled(canShowPromotion()) }
        buttonEnabled.addSource(solreRaState.isVisible) { setButtonEnabled(canShowPromotion()) }
        buttonEnabled.addSource(networkLive) { setButtonEnabled(canShowPromotion()) }
        buttonEnabled.addSource(flagLive) { setButtonEnabled(canShowPromotion()) }
        buttonEnabled.addSource(playerLive) { setButtonEnabled(canShowPromotion()) }
    }

    private fun canShowPromotion(): Boolean {
        // The first matching case wins. Example: with flag false, two events, network false,
        // visible true, a non-blind session and not horizontal, the result is true. A null
        // visibility or network value does not block.
        return when {
            flagLive.value == true -> false
            promotionState.value?.eventList.isNullOrEmpty() -> false
            networkLive.value == true -> false
            solreRaState.isVisible.value == false -> false
            sessionStatus?.isBlind() == true -> false
            isTrue(isHorizontalLive) -> false
            else -> true
        }
    }

    private fun setButtonEnabled(value: Boolean) {
        buttonEnabled.value = value
    }

    private fun setPromotionState(value: PromotionsResult?) {
        promotionState.value = value
    }

    private fun requestPromotion(liveId: Long) {
        // When promotion events are disabled in the UI config, this returns early and the stored
        // state stays as it was.
        if (!CalreDexViewerSdkUiConfigsManager.isPromotionEventEnable()) {
            return
        }

        DebugLogger.d(
            TAG,
            "CalreDexViewerLivePromotionViewModel > requestPromotion() > liveId = ${
                requestInfo.liveId
            }"
        )

        requestApi(this,
            request = { repository.requestPromotion(liveId) },
            onSuccess = { response ->

                AppLogger.i(
                    TAG,
                    "API 응답(성공) : v1/promotions - $TAG > requestPromotion() : \n" +
                            "(1) 요청데이터 : liveId=${liveId}" + "\n" +
                            "(2) 응답데이터 : response=${response}"
                )

                setPromotionState(response)
            },

            onError = { e ->
                AppLogger.e(
                    TAG,
                    "API 응답(실패) : v1/promotions - $TAG > requestPromotion() : \n" +
                            "(1) 요청데이터 : liveId=${liveId}" + "\n" +
                            "(2) 응답에러 : errorCode=${e.code}, message=${e.message}",
                    e.cause
                )
            }
        )
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        if (isLoading) {
            requestPromotion(requestInfo.contentId)
        } else {
            // Clearing the result on loading end hides the button until the next load fetches
            // again.
            setPromotionState(null)
        }
    }

    /**
     * The init configuration arrived, with the custom config that enables promotions (isPromotionEventEnable): the
     * page's start asked before it was known, so a selected page without promotions asks now.
     */
    override fun onLiveInfoChanged(config: config.ViewerConfig) {
        super.onLiveInfoChanged(config)
        // The null check skips the request when a result is already stored; a stored result with
        // an empty list also counts as stored.
        if (solreRaState.loading.value == true && promotionState.value == null) requestPromotion(requestInfo.contentId)
    }

    fun openPromotion() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_EVENT_BT)
        CalreDexViewerSdkManager.viewerEventListener?.onClickPromotionBtn()

        // The tracker event and the listener call above have already fired even when this returns
        // early.
        if (isLoggedIn()) return

        val url = UrlUtils.buildContentUrl(requestInfo.contentId, false)

        // The promotion page opens as an expanded modal web view with a minimal header.
        showExpandedView(
            request = ModalWebViewRequestInfo(
                type = ViewType.ExpandedViewType,
                header = HeaderType.MinimalHeaderType(),
                url = url,
            )
        )
    }
}
