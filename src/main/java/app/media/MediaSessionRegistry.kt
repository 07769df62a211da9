package app.media

import app.player.Player
import java.util.Collections
import java.util.WeakHashMap

/**
 * The players alive now: a player registers when it is created and unregisters on release.
 * Weakly held, so a player never released is not kept.
 */
object MediaSessionRegistry {
    private val players: MutableSet<Player> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun register(player: Player) {
        players.add(player)
    }

    fun unregister(player: Player) {
        players.remove(player)
    }
}
