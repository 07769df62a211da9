package shop.delivery;

/**
 * The trailing comma after DAWN_ARRIVAL is legal Java; new kinds can follow it.
 */
public enum DeliveryType {
    NORMAL, // 일반배송
    TODAY, // 오늘출발
    OPTION_TODAY, // 오늘출발 선택
    HOPE, // 희망일배송
    TODAY_ARRIVAL, // 오늘도착
    DAWN_ARRIVAL, // 새벽 도착
}
