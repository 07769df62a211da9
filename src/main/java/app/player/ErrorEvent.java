/*
 * Delivers a player exception to a listener's error callback; the dispatcher calls it for every
 * listener in its set.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ErrorEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final PlayerException error;

    ErrorEvent(PlayerException error) {
        super(1);
        this.error = error;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // The exception is only passed on and never thrown here.
        it.onError(error);
        return Unit.INSTANCE;
    }

}
