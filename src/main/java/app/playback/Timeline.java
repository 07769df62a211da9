package app.playback;

/**
 * The timeline a host sets on a player (Player.setTimeline); the player only keeps it.
 */
public interface Timeline {
}
