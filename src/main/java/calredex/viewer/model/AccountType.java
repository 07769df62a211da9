package calredex.viewer.model;

/**
 * 로그인 계정 구분 타입
 */
public enum AccountType {
    NAVER, EXTERNAL, NON_LOGIN, ANONYMOUS
}
