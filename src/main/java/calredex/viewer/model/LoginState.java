package calredex.viewer.model;

/**
 * 로그인 상태
 */
public enum LoginState {
    EMPTY, TRUE, FALSE
}
