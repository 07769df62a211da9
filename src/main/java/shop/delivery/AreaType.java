/*
 * Declares two area types, AREA_2 and AREA_3, with no data or behaviour.
 */
package shop.delivery;

public enum AreaType {
    AREA_2,
    AREA_3
}
