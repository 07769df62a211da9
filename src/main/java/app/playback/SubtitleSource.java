package app.playback;

/**
 * An outside subtitle source a host hands to a player (Player.setSubtitleSource); the player only keeps it.
 */
public interface SubtitleSource {
}
