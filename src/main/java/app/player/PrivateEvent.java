/*
 * Carries a free-form action string and an optional payload and forwards both to each listener's
 * private-event callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PrivateEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final String action;

    /**
     * May be null; listeners receive exactly what the caller supplied.
     */
    final Object data;

    PrivateEvent(String action, Object data) {
        super(1);
        this.action = action;
        this.data = data;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onPrivateEvent(action, data);
        return Unit.INSTANCE;
    }

}
