package notice

/** The kinds of a replay's notices (v2/broadcast/{id}/replays/notices): a notice line in the chat, or the notice pinned above it. */
enum class ShoppingLiveReplayNoticeType {
    CHAT,
    FIXED_CHAT,
}
