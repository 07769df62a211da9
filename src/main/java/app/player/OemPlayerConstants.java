/*
 * Holds one private string constant for the player name and declares nothing else.
 */
package app.player;

public final class OemPlayerConstants {
    private static final String OEM_PLAYER_NAME = "OemPlayer";
}
