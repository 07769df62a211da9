package app.media;

/**
 * A chapter of a media that a player is set to (Player.setMediaChapter); the player only keeps it.
 */
public interface MediaChapter {
}
