/*
 * Carries the new playback parameters and the previous ones and forwards both, new first, to each
 * listener's playback-params callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PlaybackParamsChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final PlaybackParams params;

    /**
     * Kept alongside the new value, so listeners can compare old and new without tracking state of
     * their own.
     */
    final PlaybackParams previousParams;

    PlaybackParamsChangedEvent(PlaybackParams params, PlaybackParams previousParams) {
        super(1);
        this.params = params;
        this.previousParams = previousParams;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onPlaybackParamsChanged(params, previousParams);
        return Unit.INSTANCE;
    }

}
