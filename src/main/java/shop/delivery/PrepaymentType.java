package shop.delivery;

/**
 * COLLECT_OR_PREPAID is a value of its own, not a combination of the other two.
 */
public enum PrepaymentType {
    COLLECT, // 착불
    PREPAID, // 선불
    COLLECT_OR_PREPAID // 착불 or 선불
}
