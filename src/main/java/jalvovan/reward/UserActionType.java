package jalvovan.reward;

/**
 * The required, non-null field of JalvoVanRewardsRequest.
 */
public enum UserActionType {PAGE_VIEW, PRODUCT_CLICK}
