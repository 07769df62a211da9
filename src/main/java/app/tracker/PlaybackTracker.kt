package app.tracker

import java.util.Collections

/**
 * The contents whose playback has started since the last load: the engine records a content when
 * it prepares it (MediaPlayerImpl's PlaybackHistory.onContentStarted), and a player clears the
 * record when it loads a new source (PrismPlayerImpl.load).
 */
object PlaybackTracker {
    private val startedContents: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun onContentStarted(contentId: String) {
        startedContents.add(contentId)
    }

    fun reset() {
        startedContents.clear()
    }
}
