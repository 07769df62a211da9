/*
 * Enum holding a single constant, BROADCAST, with ordinal zero.
 */
package calredex.viewer.model;

public enum CalreDexBroadcastType {
    BROADCAST
}
