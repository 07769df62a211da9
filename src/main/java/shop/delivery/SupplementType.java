package shop.delivery;

/**
 * Ordinals follow declaration order; append new constants to keep the existing ones stable.
 */
public enum SupplementType {
    SINGLE, // 일반 단일옵션
    SUPPLEMENTED, // 필수 추가옵션
    OPTIONAL, // 선택 추가옵션
    PRICING_OPTIONAL, // 유료 선택옵션
    BRANCH // 분기 옵션
}
