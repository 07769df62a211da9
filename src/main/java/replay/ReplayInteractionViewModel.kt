package replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent

/**
 * A replay page's taps that reach past the page (ReplayHeaderController): the header's recommend button asks for the
 * pager's recommend drawer, which the page (HostFragment) opens.
 */
class ReplayInteractionViewModel : ViewModel() {

    private val recommendClickEvent = SingleLiveEvent<Unit>()

    fun recommendClickEvent(): LiveData<Unit> = recommendClickEvent

    fun onRecommendClick() {
        recommendClickEvent.value = Unit
    }
}
