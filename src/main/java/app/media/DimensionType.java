package app.media;

/**
 * Kinds of media dimension: a plain video, a 360 or 180 degree video, or no video at all.
 */
public enum DimensionType {
    DIMENSION_NORMAL,
    DIMENSION_360,
    DIMENSION_180,
    DIMENSION_EMPTY
}
