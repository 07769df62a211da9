/*
 * Drives the two-argument seek-start callback, forwarding a position and a user flag to each
 * listener in turn.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SeekStartedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final long position;

    final boolean byUser;

    SeekStartedEvent(long position, boolean byUser) {
        super(1);
        this.position = position;
        this.byUser = byUser;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Reaches only the two-argument overload; a listener that overrides just the
        // three-argument form receives nothing from this event.
        it.onSeekStarted(position, byUser);
        return Unit.INSTANCE;
    }

}
