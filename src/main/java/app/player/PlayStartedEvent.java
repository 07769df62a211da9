/*
 * Stateless play-start notification; the dispatcher reuses the shared instance for every
 * play-start dispatch.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PlayStartedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    /**
     * Sharing works because there are no fields, so a queued entry and an immediate one behave
     * alike.
     */
    public static final PlayStartedEvent INSTANCE = new PlayStartedEvent();

    PlayStartedEvent() {
        super(1);
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onPlayStarted();
        return Unit.INSTANCE;
    }

}
