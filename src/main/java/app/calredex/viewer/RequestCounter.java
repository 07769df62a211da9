package app.calredex.viewer;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;

/**
 * [value]와 [pendingCount] 카운터를 보관하는 싱글톤 유틸리티 클래스.
 */
public final class RequestCounter {

    /**
     * Both counters are static and shared by every caller in the process.
     */
    private static int value = 0;

    private static int pendingCount = 0;

    @NotNull
    public static final RequestCounter INSTANCE = new RequestCounter();

    private RequestCounter() {
        // Singleton
    }

    /**
     * 모든 카운트를 초기화합니다.
     */
    public final void reset() {
        value = 0;
        pendingCount = 0;
    }

    /**
     * 현재 value 반환
     */
    public final int getValue() {
        return value;
    }

    /**
     * value 설정
     */
    public final void setValue(int newValue) {
        value = newValue;
    }

    @JvmStatic
    public static final void decrementPending() {
        // There is no lower bound, so after reset() each call takes pendingCount further below
        // zero.
        pendingCount--;
    }
}
