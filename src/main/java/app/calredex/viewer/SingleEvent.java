package app.calredex.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * 일회성으로만 실행되는 이벤트 핸들러를 처리하는 유틸리티 클래스입니다.
 *
 * [SingleEvent]는 람다 형태의 함수를 최초 1회만 호출하도록 제어하며,
 * 이후에는 [reset] 전까지 [accept] 호출 시 동작하지 않도록 막습니다.
 *
 * @param T 값의 타입
 * @property action 값이 전달되면 실행될 로직
 */
public final class SingleEvent<T> {

    @NotNull
    private final Function1<T, Unit> action;

    private boolean consumed = false;

    public SingleEvent(@NotNull Function1<? super T, Unit> action) {
        this.action = (Function1<T, Unit>) action;
    }

    /**
     * 이벤트를 실행 또는 무시합니다.
     *
     * 최초 1회 호출 시에만 [action]이 실행되며,
     * 이후에는 [consumed] 상태를 확인하여 무시됩니다.
     *
     * @param value 전달될 값
     */
    public final void accept(T value) {
        if (consumed) return;
        // Set before the action runs. A nested accept() from inside the action is ignored, and an
        // action that throws still leaves the event consumed until reset().
        consumed = true;
        action.invoke(value);
    }

    /**
     * 이벤트 상태를 초기화합니다.
     *
     * [consumed] 플래그를 false로 되돌려,
     * 다시 이벤트를 실행할 수 있도록 합니다.
     */
    public final void reset() {
        consumed = false;
    }
}
