package chat;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A page of a broadcast's recent comments: the answer to GET v1/broadcast/{id}/recent-comments
 * (CalreDexViewerLiveApi.requestLiveChatList) and the socket chat-list message (CalreDexSocketManager), read from JSON
 * by Gson: the comments and the paging cursor of the next page (the API's `next` query).
 */
public final class LiveChatList {
    @Nullable
    private List<CreateChatResult> comments;

    @Nullable
    private Long next;

    @Nullable
    public List<CreateChatResult> getComments() {
        return comments;
    }

    @Nullable
    public Long getNext() {
        return next;
    }
}
