package zone

import android.content.Context
import app.player.Player

/**
 * The service zone of a QoE log's service id (its `stp`): NAVERTV or LINETV, else NONE. No file of the first
 * commit held it: a service id is in the zone whose name the installed player configuration carries when the id
 * is that configuration's service id (CalreDexPlayerConfig is "SELECTIVE", so NONE here).
 */
enum class Zone {
    NAVERTV,
    LINETV,
    NONE;

    companion object {
        @JvmStatic
        fun serviceIdToZone(context: Context, serviceId: Int): Zone {
            val config = Player.companion.instanceOrNull ?: Player.companion.defaultInstance ?: return NONE
            if (config.serviceId != serviceId) return NONE
            return values().firstOrNull { it.name == config.name.uppercase() } ?: NONE
        }
    }
}
