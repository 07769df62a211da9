/*
 * Carries a seek's target position, the position it started from and whether the user triggered
 * it, and forwards all three to the three-argument seek-start callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SeekStartedWithPositionEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final long targetPosition;

    final long currentPosition;

    final boolean byUser;

    SeekStartedWithPositionEvent(long targetPosition, long currentPosition, boolean byUser) {
        super(1);
        this.targetPosition = targetPosition;
        this.currentPosition = currentPosition;
        this.byUser = byUser;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Calls only the three-argument overload; the two-argument callback is not reached from
        // here.
        it.onSeekStarted(targetPosition, currentPosition, byUser);
        return Unit.INSTANCE;
    }

}
