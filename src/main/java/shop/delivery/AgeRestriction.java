/*
 * Declares four age-restriction levels; the enum carries no data or behaviour.
 */
package shop.delivery;

public enum AgeRestriction {
    NORMAL,
    NO_YOUTH,
    ADULT,
    TRADITIONAL_ALCOHOL
}
