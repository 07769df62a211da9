/*
 * Forwards a multi-track change to each listener's multi-track callback, passing the same object
 * captured when the event was built.
 */
package app.player;

import app.media.MultiTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class MultiTrackChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final MultiTrack multiTrack;

    MultiTrackChangedEvent(MultiTrack multiTrack) {
        super(1);
        this.multiTrack = multiTrack;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Called once per listener, in the dispatcher's iteration order.
        it.onMultiTrackChanged(multiTrack);
        return Unit.INSTANCE;
    }

}
