/*
 * Captures an audio focus change value at construction and replays it to whichever listener the
 * dispatcher passes in.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AudioFocusChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Passed through unchanged; no range is checked here.
     */
    final int focusChange;

    AudioFocusChangedEvent(int focusChange) {
        super(1);
        this.focusChange = focusChange;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onAudioFocusChange(focusChange);
        return Unit.INSTANCE;
    }

}
