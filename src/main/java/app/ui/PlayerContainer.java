package app.ui;

/**
 * Marks a view group that holds a player's UI. PrismPlayerView binds the UI components below the
 * first PlayerContainer it finds in its tree (itself when there is none); the layouts that may
 * stand in that place (NextVideoFrameLayout, PrismConstraintLayout ...) implement it.
 */
public interface PlayerContainer {
}
