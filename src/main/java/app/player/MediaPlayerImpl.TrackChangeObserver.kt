package app.player

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// The engine's selected track id per type (the same private extension as PlaybackStateObserver's).
private val MediaPlayerImpl.trackNames get() = getSelectedTracks()

class TrackChangeObserver(owner: Any?, initialValue: Any?, private val player: MediaPlayerImpl) :
    ObservableProperty<Any?>(initialValue) {
    override protected fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val state = newValue as LatencyMode
        val trackSelectionTitle = oldValue as LatencyMode
        // Ignored unless the latency mode actually changed and the player is in a playback state.
        if (trackSelectionTitle != state && isPlaybackState(player.state)) {
            // Without a stream source there is no selection to reset.
            val mediaStreamSource = player.mediaStreamSource ?: return
            if (player.isUltraLowLatencyStream(mediaStreamSource)) {
                // Read the names before the selection is reset, then restore them
                val clientId = player.trackNames[0]
                val logTag = player.trackNames[1]
                // Both names must already be read here, so they survive the reset.
                player.resetTrackSelection()
                player.clientId = clientId
                player.LOG_TAG = logTag
            }
        }
    }
}
