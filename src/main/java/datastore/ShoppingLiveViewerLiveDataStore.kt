package datastore

import androidx.lifecycle.LiveData
import app.solrera.ui2.ViewerStateView
import calredex.viewer.model.CalreDexSessionStatus
import notice.LiveNotice

/**
 * A live page's state as its chat reads and writes it, beside the page's view state: the status before the current
 * one, the chat and fixed notices, whether the chat list is collapsed or hidden, the keyboard, the orientation and
 * the chat input's focus.
 */
interface ShoppingLiveViewerLiveDataStore : ViewerStateView {
    fun getPrevStatus(): CalreDexSessionStatus?

    fun chatNoticeLiveData(): LiveData<LiveNotice?>

    fun setChatNotice(notice: LiveNotice?)

    fun fixedNoticeLiveData(): LiveData<LiveNotice?>

    fun setFixedNotice(notice: LiveNotice?)

    fun chatListCollapsedLiveData(): LiveData<Boolean>

    fun setChatListCollapsed(isCollapsed: Boolean)

    fun chatHiddenLiveData(): LiveData<Boolean>

    fun keyboardShowingLiveData(): LiveData<Boolean>

    fun landscapeLiveData(): LiveData<Boolean>

    fun setChatInputFocused(isFocused: Boolean)
}
