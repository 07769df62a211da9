package app.player.options;

/** The options of the player's option dialog, and its cancel button (the kinds its clicks are reported under). */
public enum OptionType {
    VIDEO_QUALITY,
    PLAYBACK_SPEED,
    SCALE_MODE,
    TEXT_TRACK,
    CANCEL
}
