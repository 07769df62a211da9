package media.variant

/** The #EXT-X-PLAYLIST-TYPE of a media playlist. */
enum class PlaylistType {
    VOD,
    EVENT
}
