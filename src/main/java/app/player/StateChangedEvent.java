/*
 * Forwards a player state value to each listener's state callback; the dispatcher invokes it once
 * per registered listener.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class StateChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Captured at construction, so a queued delivery reports the state from call time.
     */
    final Player.PlayerState state;

    StateChangedEvent(Player.PlayerState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onStateChanged(state);
        return Unit.INSTANCE;
    }

}
