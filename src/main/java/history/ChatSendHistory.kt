package history

/** When the viewer last sent a chat, per broadcast (in this process). */
object ChatSendHistory {
    private val lastSentAt = HashMap<Long, Long>()

    fun onChatSent(liveId: Long) {
        lastSentAt[liveId] = System.currentTimeMillis()
    }
}
