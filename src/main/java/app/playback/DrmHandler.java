package app.playback;

/**
 * The DRM handler a host hands to a player (Player.setDrmHandler); the player only keeps it.
 */
public interface DrmHandler {
}
