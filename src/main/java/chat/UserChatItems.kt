package chat

import adapter.BaseItem
import shopping.live.chat.UserChatItem

/** The comments as chat rows of the viewer [userId] (its own ones marked), each with the same long-click action. */
fun List<CreateChatResult>?.toUserChatItems(userId: String, onLongClick: (BaseItem<*>) -> Boolean): List<UserChatItem> =
    orEmpty().map { UserChatItem(it, userId, onLongClick) }
