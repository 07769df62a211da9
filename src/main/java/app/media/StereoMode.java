/*
 * Lists stereo layouts: mono, top-bottom, left-right, custom and mesh.
 */
package app.media;

public enum StereoMode {
    STEREO_MONO,
    STEREO_TOP_BOTTOM,
    STEREO_LEFT_RIGHT,
    STEREO_CUSTOM,
    STEREO_MESH
}
