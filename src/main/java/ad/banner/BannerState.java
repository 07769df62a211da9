package ad.banner;

public enum BannerState {
    // 초기 상태
    NONE,

    // Banner 열림 상태
    OPENED,

    // Banner 접힌 상태
    FOLDED,
    /**
     * Set by close. Ad progress updates no longer call takeOrYield once the banner is in this
     * state.
     */
    CLOSED
}
