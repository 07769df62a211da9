package app.calredex.viewer;

/**
 * 리소스의 초기화와 해제 생명주기를 정의하는 인터페이스입니다.
 */
public interface ResourceLifecycle {

    /**
     * 리소스를 초기화합니다.
     */
    void init();

    /**
     * 리소스를 해제합니다.
     */
    void release();
}
