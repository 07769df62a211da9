/*
 * Declares five service types, with NONE as one of them.
 */
package shop.delivery;

public enum ServiceType {
    NONE,
    DELIVERY,
    DIRECT,
    VISIT_RECEIPT,
    QUICK_SERVICE
}
