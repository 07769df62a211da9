package pip

/**
 * The page's picture-in-picture state that its player controller keeps: whether a standby player
 * (another live shown while this one waits) plays in the page instead of the page's own player.
 */
class PIPManager {
    private var standbyActive = false

    fun setStandbyActive(active: Boolean) {
        standbyActive = active
    }
}
