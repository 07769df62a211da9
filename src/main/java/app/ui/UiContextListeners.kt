package app.ui

import app.event.PlayerListener
import app.event.PlayerListenerSet

/**
 * How the player UI components call the player listeners of their UiContext. The block runs once for
 * each listener, with the listener as its receiver (`uiContext.dispatch { onScrubStarted() }`); Java
 * callers hand in a Function1 that takes the listener.
 */
abstract class UiContextListeners {
    abstract fun playerListenerSet(): PlayerListenerSet

    fun dispatch(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun notifyListeners(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun forEachListener(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun notifyPlayer(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun update(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun withListeners(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun withPlayerListener(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)

    fun applyToPlayerListener(block: PlayerListener.() -> Unit) = playerListenerSet().forEachListener(block)
}
