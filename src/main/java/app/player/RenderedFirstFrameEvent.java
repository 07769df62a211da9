/*
 * Stateless first-frame notification; one shared instance goes to the dispatcher each time the
 * first frame is reported.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class RenderedFirstFrameEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    public static final RenderedFirstFrameEvent INSTANCE = new RenderedFirstFrameEvent();

    RenderedFirstFrameEvent() {
        super(1);
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Takes no arguments, so every listener receives an identical call.
        it.onRenderedFirstFrame();
        return Unit.INSTANCE;
    }

}
