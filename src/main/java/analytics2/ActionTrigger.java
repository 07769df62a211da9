package analytics2;

/**
 * 동작이 트리거된 방법.
 */
public enum ActionTrigger {

    /**
     * 사용자 조작에 의한 것
     */
    USER_INTERACTION,

    /**
     * 플레이어의 재생 상태에 의한 것
     */
    AUTO
}
