/*
 * Holds one shared delay value of 100 milliseconds.
 */
package calredex.viewer.model;

public final class CalreDexViewerDelayConstants {
    public static final long DELAY_MILLIS = 100L;
}
