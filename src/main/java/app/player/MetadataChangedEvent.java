/*
 * Delivers a list of metadata entries to each listener's metadata callback, using the list
 * reference given at construction.
 */
package app.player;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class MetadataChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Raw List: the element type is enforced only by the dispatcher's signature, not here.
     */
    final List metadata;

    MetadataChangedEvent(List metadata) {
        super(1);
        this.metadata = metadata;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onMetadataChanged(metadata);
        return Unit.INSTANCE;
    }

}
