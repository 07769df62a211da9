/*
 * Argument-free load notification; one shared instance is reused for every dispatch because it
 * holds no state.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LoadedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    public static final LoadedEvent INSTANCE = new LoadedEvent();

    LoadedEvent() {
        // Arity one: the listener is the only input.
        super(1);
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onLoaded();
        return Unit.INSTANCE;
    }

}
