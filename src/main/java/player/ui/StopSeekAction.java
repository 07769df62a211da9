/*
 * A shared, stateless callback that resetPlaybackFlags passes to UiContext.notifyListeners. Given
 * a listener, it casts it to PlayerListener and calls onPlaybackEnded on it.
 */
package player.ui;

import app.event.PlayerListener;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

final class StopSeekAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final StopSeekAction INSTANCE = new StopSeekAction();

    StopSeekAction() {
        super(1);
    }

    @Override
    public Object invoke(Object listener) {
        apply((PlayerListener) listener);
        return Unit.INSTANCE;
    }

    public final void apply(@org.jetbrains.annotations.NotNull PlayerListener receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.onPlaybackEnded();
    }
}
