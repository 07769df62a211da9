package app.ui;

/**
 * What the player UI shows when playback finishes: the replay view, or the next video (its guide,
 * countdown and cover). UiContext holds the current one; the components switch on it.
 */
public enum FinishBehavior {
    REPLAY_VIEW,
    NEXT_VIDEO
}
