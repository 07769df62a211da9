/*
 * Enum with one constant, BANDWIDTH, and no fields or methods of its own.
 */
package app.player;

public enum BandwidthMode {
    BANDWIDTH
}
