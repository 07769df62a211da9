package calredex.viewer.model;

/**
 * Declaration order sets ordinals WAIT 0, PROGRESS 1, END 2.
 */
public enum CalreDexStatus {
    WAIT,
    PROGRESS,
    END
}
