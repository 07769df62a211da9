/*
 * Shared constants: an unset sentinel of -1 and three long values.
 */
package calredex.viewer.model;

public final class Constants {
    public static final int UNSET = -1;
    public static final long ANIMATION_DURATION_MS = 400L;
    public static final long FADE_DURATION_MS = 300L;
}
