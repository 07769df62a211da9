/*
 * Holds a private delay constant of 1500 milliseconds.
 */
package api;

public final class Timing {

    private static final long delayMillis = 1500L;

}
