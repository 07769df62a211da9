package shop.delivery;

/**
 * name() and valueOf() depend on these spellings, so renaming breaks string lookups.
 */
public enum StoreType {
    STOREFARM, // 스토어
    SHOPPINGWINDOW // 윈도몰
}
