/*
 * Holds one ad event and, when invoked with a listener, forwards it to that listener's ad callback
 * and returns Unit.
 */
package app.player;

import ads.AdEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AdEventDispatch extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final AdEvent event;

    AdEventDispatch(AdEvent event) {
        // Arity one: the listener is the only argument.
        super(1);
        this.event = event;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onAdEvent(event);
        return Unit.INSTANCE;
    }

}
