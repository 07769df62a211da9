package datastore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.solrera.ui2.ViewerStateView
import calredex.viewer.model.CalreDexSessionStatus
import notice.LiveNotice

/**
 * The live chat's store over the live page's view state ([viewState], the page's SolreRaViewModel): the page's state
 * is the view state's own, and the chat's notices, list and input flags are kept here. The previous status is the
 * one the view state keeps (getLiveInfo2: the status before its latest change).
 */
class LiveChatDataStore(private val viewState: ViewerStateView) : ShoppingLiveViewerLiveDataStore,
    ViewerStateView by viewState {

    private val chatNotice = MutableLiveData<LiveNotice?>()
    private val fixedNotice = MutableLiveData<LiveNotice?>()
    private val chatListCollapsed = MutableLiveData<Boolean>()
    private val chatHidden = MutableLiveData<Boolean>()
    private val keyboardShowing = MutableLiveData<Boolean>()
    private val landscape = MutableLiveData<Boolean>()
    private val chatInputFocused = MutableLiveData<Boolean>()

    override fun getPrevStatus(): CalreDexSessionStatus? = viewState.getLiveInfo2()

    override fun chatNoticeLiveData(): LiveData<LiveNotice?> = chatNotice

    override fun setChatNotice(notice: LiveNotice?) {
        chatNotice.value = notice
    }

    override fun fixedNoticeLiveData(): LiveData<LiveNotice?> = fixedNotice

    override fun setFixedNotice(notice: LiveNotice?) {
        fixedNotice.value = notice
    }

    override fun chatListCollapsedLiveData(): LiveData<Boolean> = chatListCollapsed

    override fun setChatListCollapsed(isCollapsed: Boolean) {
        chatListCollapsed.value = isCollapsed
    }

    override fun chatHiddenLiveData(): LiveData<Boolean> = chatHidden

    override fun keyboardShowingLiveData(): LiveData<Boolean> = keyboardShowing

    override fun landscapeLiveData(): LiveData<Boolean> = landscape

    override fun setChatInputFocused(isFocused: Boolean) {
        chatInputFocused.value = isFocused
    }
}
