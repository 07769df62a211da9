package calredex.viewer.model;

/**
 * 공유 타입
 */
public enum ShareType {
    CHAT,
    SHARE,
    PROMOTION,
}
