/*
 * Captures a latency mode together with a hint string and forwards both, in that order, to each
 * listener's live-latency callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LiveLatencyChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final LatencyMode liveLatencyMode;

    /**
     * Passed as received; the defaulting helper in the listener's default implementations is not
     * used on this path.
     */
    final String hint;

    LiveLatencyChangedEvent(LatencyMode liveLatencyMode, String hint) {
        super(1);
        this.liveLatencyMode = liveLatencyMode;
        this.hint = hint;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onLiveLatencyChanged(liveLatencyMode, hint);
        return Unit.INSTANCE;
    }

}
