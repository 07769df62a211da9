package app.live.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import app.solrera.ui.HeadsUpLayer
import app.solrera.ui2.SolreRaDataSource
import app.viewer.state.ViewerState
import chat.ReplyChat
import com.navercorp.android.selective.livecommerceviewer.R
import rebate.RebateResult

/**
 * The live page's top notice layer (LiveNoticeController): the heads-up the live's socket brings - a rebate notice
 * (its rebate message), a reply to the viewer's chat, a layer notice and a maintenance layer - one at a time, the latest replacing the shown one. The layer
 * is expanded while it shows a notice (the controller collapses it when the notice has gone) and takes taps then.
 */
class LiveNoticeViewModel(
    private val dataStore: SolreRaDataSource
) : CalreDexBaseViewModel() {

    override val repository: SolreRaDataSource
        get() = dataStore

    override fun getViewerState(): ViewerState = dataStore

    private val notice = MutableLiveData<HeadsUpLayer>()
    private val expanded = MutableLiveData(false)

    init {
        attachViewer()
    }

    fun getNoticeLive(): LiveData<HeadsUpLayer> = notice

    fun getExpandedLive(): LiveData<Boolean> = expanded

    /** The layer takes taps while it is expanded (the controller sets the layer's clickable flag to the opposite). */
    fun getClickableLive(): LiveData<Boolean> = expanded.map { !it }.distinctUntilChanged()

    fun setExpanded(isExpanded: Boolean) {
        expanded.value = isExpanded
    }

    /** A notice's link opens in the half modal web view, with the default header unless [type] is given. */
    fun openLink(link: String, type: HeaderType) {
        if (link.isBlank()) return
        showExpandedView(ModalWebViewRequestInfo(ViewType.HalfViewType, type, link, null))
    }

    /** The promotion's start notice was closed: its page opens. */
    fun onPromotionStart(item: HeadsUpLayer.PromotionStart) = openLink(item.link, HeaderType.DefaultHeaderType())

    /** The promotion's result notice (not a winner) was closed: its page opens. */
    fun onPromotionIsNotWinner(item: HeadsUpLayer.PromotionIsNotWinner) = openLink(item.link, HeaderType.DefaultHeaderType())

    override fun onNoticeReceived(data: RebateResult) = show(HeadsUpLayer.RebateNotice(R.layout.layout_heads_up_default, data))

    override fun onChatReplied(data: ReplyChat) = show(HeadsUpLayer.Chat(R.layout.layout_heads_up_default, data))

    /** The socket's layer notice addressed to the viewers (its message; the layer names no image). */
    override fun onUserNotified(id: Long?, data: String?) = show(HeadsUpLayer.Notice(R.layout.layout_heads_up_notice, null, data))

    /** The socket's maintenance layer. */
    override fun onMessageSent(id: Long?, data: String?) = show(HeadsUpLayer.MaintenanceNotice(id, data))

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    private fun show(layer: HeadsUpLayer) {
        expanded.postValue(true)
        notice.postValue(layer)
    }

    companion object {
        /** The Java callers' default-argument form: mask bit 2 (or no type) opens with the default header. */
        @JvmStatic
        fun `openLink$default`(viewModel: LiveNoticeViewModel, link: String, type: HeaderType?, mask: Int, marker: Any?) =
            viewModel.openLink(link, if (mask and 2 != 0 || type == null) HeaderType.DefaultHeaderType() else type)
    }
}
