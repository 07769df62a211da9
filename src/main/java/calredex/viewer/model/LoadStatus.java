package calredex.viewer.model;

/**
 * 로드 상태 값
 */
public enum LoadStatus {
    /**
     * 대기 상태
     */
    WAIT,
    /**
     * 완료 상태
     */
    DONE,
    /**
     * 불가 상태
     */
    UNABLE
}
