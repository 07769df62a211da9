package app.player

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// The engine's selected track id per type, and a track type selected again by id.
private val MediaPlayerImpl.trackNames get() = getSelectedTracks()
private fun MediaPlayerImpl.volume(trackType: Int, trackId: String?) = selectTrack(trackType, trackId)

class PlaybackStateObserver(owner: Any?, initialValue: Any?, private val player: MediaPlayerImpl) :
    ObservableProperty<Any?>(initialValue) {
    override protected fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val inStream = newValue as Boolean
        val wasInStream = oldValue as Boolean
        // Fires only on the false-to-true transition. Staying true or turning false leaves the
        // volume untouched.
        if (wasInStream != inStream && inStream) {
            player.volume(2, player.trackNames[2])
        }
    }
}
