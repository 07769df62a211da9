package calredex.viewer.model;

/**
 * Declaration order sets ordinals CHAT 0 and WATCH 1.
 */
public enum CalreDexViewType {
    CHAT,
    WATCH
}
