package app.calredex.viewer;

/**
 * Why a log request is sent. It is logged by its constant name.
 */
public enum LcsReason {
    /**
     * 선택한 페이지가 변경 되었을 때
     */
    PAGE_SELECTED,

    /**
     * pip -> 전체화면 으로 변경될 때
     */
    FROM_PIP_TO_FULL_VIEWER,

    /**
     * 백그라운드 -> 포그라운드로 변경될 때
     */
    FROM_BG_TO_FG,
}
