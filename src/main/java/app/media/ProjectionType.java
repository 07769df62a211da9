/*
 * Lists five projection kinds; their declaration order sets each ordinal.
 */
package app.media;

public enum ProjectionType {
    PROJECTION_PLAIN,
    PROJECTION_EQUIRECTANGULAR,
    PROJECTION_MESH,
    PROJECTION_CUBE,
    PROJECTION_MULTIVIEW
}
