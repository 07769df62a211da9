package pp

/** The orientation the replay's highlight index builds its rows for (the video's, from its size). */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE,
}
