package analytics2;

/**
 * 유저가 선택한 시청 모드.
 */
public enum DisplayMode {
    /**
     * UNKNOWN and POPUP have no ViewMode counterpart.
     */
    UNKNOWN,

    NORMAL,

    PIP,

    POPUP,

    BG,

    CAST,
}
