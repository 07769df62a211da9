package app.live.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calredex.viewer.model.TooltipType
import calredex.viewer.model.ViewerToolTipInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import livedata.SingleLiveEvent

/**
 * The live page's tool-tips (LiveToolTipViewController; SolreRaHeader reports the recommend button's taps). The page's
 * recommend tip is the request's `recommendTooltip`, shown at the header's recommend button when the page is a
 * recommended one; a tap on that button hides it. A tip that is up (shown and not hidden since) is pinned: shown
 * again, it appears at once.
 */
class FooterBarBinding(requestInfo: CalreDexViewerRequestInfo) : ViewModel() {

    private val tooltipInfo = MutableLiveData<ViewerToolTipInfo>()
    private val hideAllTipsEvent = SingleLiveEvent<Unit>()
    private val hideRecommendTipEvent = SingleLiveEvent<Unit>()
    private val recommendClickEvent = SingleLiveEvent<Unit>()
    private var tooltipShown = false
    private var alarmTipShown = false

    init {
        recommendToolTip(requestInfo)?.let { tooltipInfo.value = it }
    }

    fun tooltipInfo(): LiveData<ViewerToolTipInfo> = tooltipInfo

    fun hideAllTipsEvent(): LiveData<Unit> = hideAllTipsEvent

    fun hideRecommendTipEvent(): LiveData<Unit> = hideRecommendTipEvent

    /** The header's recommend tap, on which the page opens the recommend drawer (as the replay's). */
    fun recommendClickEvent(): LiveData<Unit> = recommendClickEvent

    fun isAlarmTipPinned(): Boolean = alarmTipShown

    fun isRelatedLiveTipPinned(): Boolean = tooltipShown

    fun setAlarmTipShown(shown: Boolean) {
        alarmTipShown = shown
    }

    fun setTooltipShown(shown: Boolean) {
        tooltipShown = shown
    }

    fun onRecommendClicked() {
        hideRecommendTipEvent.value = Unit
        recommendClickEvent.value = Unit
    }

    companion object {
        /** The recommend tip of a recommended page with a tip text (hidden by a tap, not by time). */
        fun recommendToolTip(requestInfo: CalreDexViewerRequestInfo): ViewerToolTipInfo? {
            val text = requestInfo.recommendTooltip
            if (requestInfo.recommend != true || text.isNullOrBlank()) return null
            return ViewerToolTipInfo(true, true, false, TooltipType.RECOMMEND, text, true, false)
        }
    }
}
