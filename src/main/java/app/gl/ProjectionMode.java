package app.gl;

/**
 * How a GlVideoView projects its sprites: ORTHOGRAPHIC draws each target flat as given, PERSPECTIVE
 * lets a sprite's depth place it further away.
 */
public enum ProjectionMode {
    ORTHOGRAPHIC,
    PERSPECTIVE
}
