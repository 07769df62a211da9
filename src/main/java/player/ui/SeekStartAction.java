/*
 * Stateless singleton Function1 that PlayerSeekBar sends through UiContext.notifyListeners when a
 * touch drag starts; invoking it calls onPlaybackStarted on the PlayerListener argument.
 */
package player.ui;

import app.event.PlayerListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class SeekStartAction extends Lambda implements Function1 {
    public final static SeekStartAction INSTANCE = new SeekStartAction();

    public final void applyTo(@org.jetbrains.annotations.NotNull PlayerListener receiver) {
        receiver.onPlaybackStarted();
    }

    SeekStartAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        applyTo((PlayerListener) o);
        return Unit.INSTANCE;
    }
}
