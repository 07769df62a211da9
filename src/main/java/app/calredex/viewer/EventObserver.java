/*
 * Observer for Event values that forwards each event's content to a callback at most once. It uses
 * Event.getContentIfNotHandled, which marks the event as handled, so a repeated delivery of the
 * same Event object is ignored.
 */
package app.calredex.viewer;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 이미 처리된 데이터가 다시 전달되는 것을 막기위한 클래스.
 */
public final class EventObserver<T> implements Observer<Event<? extends T>> {
    private final @NotNull Function1<T, Unit> onEventUnhandledContent;

    @SuppressWarnings("unchecked")
    public EventObserver(@NotNull Function1<? super T, Unit> onEventUnhandledContent) {
        super();
        // Narrowing to Function1<T, Unit> is sound because the callback only ever receives T
        // values.
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(@Nullable Event<? extends T> event) {
        if (event != null) {
            // This call marks the event handled; a null or already handled event yields null and
            // skips the callback.
            T value = event.getContentIfNotHandled();
            if (value != null) {
                onEventUnhandledContent.invoke(value);
            }
        }
    }
}
