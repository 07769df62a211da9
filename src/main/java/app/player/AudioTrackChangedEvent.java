/*
 * Delivers an audio track change by handing the track captured at construction to each listener's
 * track-changed callback in turn.
 */
package app.player;

import ads2.AudioTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AudioTrackChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Not checked for null here; the listener method declares it non-null.
     */
    final AudioTrack audioTrack;

    AudioTrackChangedEvent(AudioTrack audioTrack) {
        super(1);
        this.audioTrack = audioTrack;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onAudioTrackChanged(audioTrack);
        return Unit.INSTANCE;
    }

}
