/*
 * Replays a dimension change to each listener by passing the dimension given at construction,
 * unchanged, to the listener's dimension callback.
 */
package app.player;

import app.media.Dimension;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DimensionChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final Dimension dimension;

    DimensionChangedEvent(Dimension dimension) {
        super(1);
        this.dimension = dimension;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Unit is returned only to satisfy the function type; the dispatcher ignores the result.
        it.onDimensionChanged(dimension);
        return Unit.INSTANCE;
    }

}
