package app.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.live.promotion.FooterBarBinding
import calredex.viewer.model.ViewerToolTipInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import livedata.SingleLiveEvent

/**
 * The replay page's tool-tips (ReplayToolTipViewController): the request's recommend tip as on a live page
 * ([FooterBarBinding.recommendToolTip]); a tip that is up (shown and not hidden since) appears at once when shown again.
 */
class OverlayPanelBinding(requestInfo: CalreDexViewerRequestInfo) : ViewModel() {

    private val tooltipInfoData = MutableLiveData<ViewerToolTipInfo>()
    private val hideAllEventData = SingleLiveEvent<Unit>()
    private var alarmEnabled = false

    val tooltipInfo: LiveData<ViewerToolTipInfo> get() = tooltipInfoData

    val hideAllEvent: LiveData<Unit> get() = hideAllEventData

    init {
        FooterBarBinding.recommendToolTip(requestInfo)?.let { tooltipInfoData.value = it }
    }

    fun isAlarmEnabled(): Boolean = alarmEnabled

    fun isRelatedLiveEnabled(): Boolean = alarmEnabled

    fun setAlarmShown(shown: Boolean) {
        alarmEnabled = shown
    }

    fun setAlarmEnabled(enabled: Boolean) {
        alarmEnabled = enabled
    }
}
