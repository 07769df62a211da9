package shop.delivery;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() for every constant that
 * moves.
 */
public enum DeliveryFeeType {
    FREE, // 무료
    CONDITIONAL_FREE, // 조건부 무료
    PAID, // 유료
    UNIT_QUANTITY_PAID, // 수량/1 부과
    RANGE_QUANTITY_PAID // 구간별 부과
}
