package control;

/**
 * The output control a host may hand to a player (LivePlayer2.setOutputControl); the player only
 * keeps it. No file calls a member of it.
 */
public interface OutputControl {
}
