/*
 * Snapshots playback position, duration and buffered position at construction and forwards all
 * three to each listener's progress callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ProgressEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Captured when the event is built, so if delivery is queued behind another event, listeners
     * see this earlier position rather than the current one.
     */
    final long position;

    final long duration;

    final long bufferedPosition;

    ProgressEvent(long position, long duration, long bufferedPosition) {
        super(1);
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onProgress(position, duration, bufferedPosition);
        return Unit.INSTANCE;
    }

}
