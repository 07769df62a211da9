/*
 * Forwards the final seek position and whether the seek came from the user to each listener's
 * seek-finished callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SeekFinishedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final long position;

    /**
     * Passed through unchanged; this class does not decide who triggered the seek.
     */
    final boolean byUser;

    SeekFinishedEvent(long position, boolean byUser) {
        super(1);
        this.position = position;
        this.byUser = byUser;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onSeekFinished(position, byUser);
        return Unit.INSTANCE;
    }

}
