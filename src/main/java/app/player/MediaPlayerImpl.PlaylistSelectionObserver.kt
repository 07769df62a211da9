/*
 * Property delegate that, after the player state changes to a different value, sends the new state
 * wrapped in PlayerState.PlaybackState to the player's stateListener. Assigning the same value
 * sends nothing, and so does a null listener. Both values must be PlaybackEngine.PlayerState, or
 * the casts throw.
 */
package app.player

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.player.PlaybackEngine as Player2

class PlaylistSelectionObserver(owner: Any?, initialValue: Any?, private val player: MediaPlayerImpl) :
    ObservableProperty<Any?>(initialValue) {
    override protected fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val state = newValue as Player2.PlayerState
        val trackSelectionTitle = oldValue as Player2.PlayerState
        if (trackSelectionTitle != state) {
            val eventListener = player.stateListener
            if (eventListener != null) {
                eventListener.invoke(PlayerState.PlaybackState(state))
            }
        }
    }
}
