/*
 * Declares nine product statuses, from WAIT and SALE to DELETE.
 */
package shop.delivery;

public enum ProductStatus {
    WAIT,
    SALE,
    OUTOFSTOCK,
    UNADMISSION,
    REJECTION,
    SUSPENSION,
    CLOSE,
    PROHIBITION,
    DELETE
}
