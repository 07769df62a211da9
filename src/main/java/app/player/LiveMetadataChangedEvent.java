/*
 * Forwards an untyped live metadata object to each listener's live-metadata callback; listeners
 * cast it themselves to use it.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LiveMetadataChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Typed as Object, so nothing about its shape is checked here.
     */
    final Object metadata;

    LiveMetadataChangedEvent(Object metadata) {
        super(1);
        this.metadata = metadata;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onLiveMetadataChanged(metadata);
        return Unit.INSTANCE;
    }

}
