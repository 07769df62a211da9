/*
 * Forwards a media text selection to each listener's media-text callback; the value passed at
 * construction may be null.
 */
package app.player;

import app.media.MediaText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class MediaTextChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Null is allowed and passed through, because the listener parameter is nullable.
     */
    final MediaText mediaText;

    MediaTextChangedEvent(MediaText mediaText) {
        super(1);
        this.mediaText = mediaText;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onMediaTextChanged(mediaText);
        return Unit.INSTANCE;
    }

}
