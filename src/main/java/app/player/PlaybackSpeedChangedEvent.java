/*
 * Forwards a playback speed, stored as an int, to each listener's playback-speed callback when the
 * dispatcher invokes it.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PlaybackSpeedChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * No unit or range is enforced here; the int is passed unchanged.
     */
    final int speed;

    PlaybackSpeedChangedEvent(int speed) {
        super(1);
        this.speed = speed;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onPlaybackSpeedChanged(speed);
        return Unit.INSTANCE;
    }

}
