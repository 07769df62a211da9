/*
 * Carries a live status transition, the new status and the one before it, and forwards both to
 * each listener's live-status callback.
 */
package app.player;

import com.naver.prismplayer.live.LiveStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LiveStatusChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final LiveStatus status;

    /**
     * May be null; the listener method declares this parameter nullable.
     */
    final LiveStatus previousStatus;

    LiveStatusChangedEvent(LiveStatus status, LiveStatus previousStatus) {
        super(1);
        this.status = status;
        this.previousStatus = previousStatus;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onLiveStatusChanged(status, previousStatus);
        return Unit.INSTANCE;
    }

}
