package ui;

/**
 * Marks the view group of a player layout that holds the ad UI: AdLayout looks for the child group
 * that implements it.
 */
public interface AdGroup {
}
