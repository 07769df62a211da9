/*
 * Declares four price units: percent, two currencies and a count.
 */
package shop.delivery;

public enum PriceUnit {
    PERCENT,
    WON,
    YEN,
    COUNT
}
