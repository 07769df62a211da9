package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.getRandomColor
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import solrera.polling.LivePollingType
import shopping.live.chat.NoticeChatItem
import viewer.chat.LiveChatViewModel

internal class CalreDexViewerLiveChatViewModel : ViewModel() {

    /**
     * Created on first use, so no chat manager exists until a notice is added.
     */
    private val chatManager by lazy { LiveChatViewModel() }

    private fun wrapChatCallback(callback: () -> Unit): () -> Unit = { callback() }

    // Skips the callback only for external viewers on a Naver auth account.
    private fun accountGatedCallback(callback: () -> Unit): () -> Unit = {
        val manager = CalreDexViewerSdkConfigsManager
        if(!manager.isNaverAuthAccountType() || manager.isExternalViewer().not())
            callback()
    }

    /**
     * Only LIVE_CHAT polling triggers a refresh; other polling types do nothing.
     */
    fun callBackAtPollingTime(pollingType: LivePollingType) {
        viewModelScope.launch {
            if (pollingType == LivePollingType.LIVE_CHAT) {
                onChatRefreshRequested("pollingMode")
            }
        }
    }

    private fun onChatRefreshRequested(mode: String) {
    }

    fun updateWatchingRewardChatNotice(message: String) {
        viewModelScope.launch {
            // The notice is posted 5 seconds later. If the ViewModel is cleared first, the launch
            // is cancelled and nothing is shown.
            delay(5_000)
            val context  = CalreDexViewerSdkManager.applicationContext
            val text = message.trim()
            // Blank or whitespace-only messages are dropped, and so is every message while no
            // application context is set.
            if (text.isEmpty() || context == null) return@launch

            val item = NoticeChatItem(
                message = text,
                highlightColor = context.getRandomColor(),
            )

            chatManager.addChats(
                chats = listOf(item),
                animate = true
            )
        }
    }
}
