package com.navercorp.android.selective.livecommerceviewer.ui.common.chat

/**
 * The chat list's view helper. Written from its callers so far: ChatListAdapter logs under its tag.
 * The replay chat controller's calls (constructor, ChatListCallback, submitChatItems ...) join with
 * that controller.
 */
class ShoppingLiveViewerChatListViewHelper {

    companion object {
        val tag: String = ShoppingLiveViewerChatListViewHelper::class.java.simpleName
    }
}
