/*
 * Holds one shared integer request code used by the viewer.
 */
package calredex.viewer.model;

public final class ViewerConstants {
    public static final int REQUEST_CODE = 1009;
}
