package history

/** When the viewer last sent a chat, per broadcast (in this process). */
object ChatSendHistory {
    private val lastSentAt = HashMap<Long, Long>()

    fun onChatSent(liveId: Long) {
        lastSentAt[liveId] = System.currentTimeMillis()
        // The watching reward needs a chat written during the live (CalreDexViewerPrefs.isWriteCommentOnce).
        app.viewer.prefs.CalreDexViewerPrefs.INSTANCE.setWriteCommentOnce(liveId)
    }
}
