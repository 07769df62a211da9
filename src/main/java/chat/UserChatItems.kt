package chat

import adapter.BaseItem
import shopping.live.chat.UserChatItem

/** The comments as chat rows of the viewer [userId] (its own ones marked), each with the same long-click action. */
fun List<CreateChatResult>?.toUserChatItems(userId: String, onLongClick: (BaseItem<*>) -> Boolean): List<UserChatItem> =
    orEmpty().map { UserChatItem(it, userId, onLongClick) }

/** The comments as chat rows of the viewer [userId], the form the replay chat view model calls. */
fun toChatItems(results: List<CreateChatResult>, userId: String, onLongClick: (BaseItem<*>) -> Boolean): List<BaseItem<*>> =
    results.toUserChatItems(userId, onLongClick)
