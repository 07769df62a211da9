/*
 * Declares two latency mode constants, with no fields or methods.
 */
package app.player;

public enum LatencyMode {
    REDUCED_LATENCY,
    LOW_LATENCY,
}
