package app.player

/** Names of AudioFocusManager's focus states, for its log lines. */
object LiveResult {
    @JvmStatic
    fun describe(state: Int): String = when (state) {
        AudioFocusManager.STATE_IDLE -> "IDLE"
        AudioFocusManager.STATE_GRANTED -> "GRANTED"
        AudioFocusManager.STATE_LOSS -> "LOSS"
        AudioFocusManager.STATE_LOSS_TRANSIENT -> "LOSS_TRANSIENT"
        AudioFocusManager.STATE_LOSS_TRANSIENT_DUCK -> "LOSS_TRANSIENT_DUCK"
        else -> "UNKNOWN[$state]"
    }
}
