package chat;

/**
 * A page of a broadcast's recent comments: the answer to GET v1/broadcast/{id}/recent-comments
 * (CalreDexViewerLiveApi.requestLiveChatList) and the socket chat-list message (CalreDexSocketManager), read from JSON
 * by Gson. The files that join so far only pass it on; members are added as their callers join.
 */
public final class LiveChatList {
}
