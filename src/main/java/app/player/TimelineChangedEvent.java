/*
 * Delivers a timeline-changed flag to each listener's timeline callback, passing the boolean
 * exactly as the caller gave it.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class TimelineChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Both true and false are delivered; the event is not filtered.
     */
    final boolean changed;

    TimelineChangedEvent(boolean changed) {
        super(1);
        this.changed = changed;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onTimelineChanged(changed);
        return Unit.INSTANCE;
    }

}
