package app.display

/** What a remote-control or keyboard key does to the player UI (see [KeyActionMapper]). */
enum class KeyAction {
    SHOW, PLAY, PAUSE, UNKNOWN
}
