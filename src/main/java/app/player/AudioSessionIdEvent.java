/*
 * Carries an audio session id to a listener's session-id callback; the dispatcher invokes it once
 * per listener.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AudioSessionIdEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final int audioSessionId;

    AudioSessionIdEvent(int audioSessionId) {
        super(1);
        this.audioSessionId = audioSessionId;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Every listener gets the same id, because the value is fixed at construction.
        it.onAudioSessionId(audioSessionId);
        return Unit.INSTANCE;
    }

}
