package playback

/**
 * Playback speeds the viewer offers, in percent of normal speed (the player's speed unit).
 * The order is the order a speed button cycles through.
 */
enum class PlaybackSpeed(val value: Int) {
    SPEED_050(50),
    SPEED_075(75),
    SPEED_100(100),
    SPEED_125(125),
    SPEED_150(150),
    SPEED_200(200)
}

/** The speeds in cycling order. */
val playbackSpeeds: List<PlaybackSpeed>
    get() = PlaybackSpeed.values().toList()
