/*
 * Function1 sent from PlayerSeekBar's onStopTrackingTouch, which runs for user drags and for drags
 * ended by setSeekCanceled, setSeekEnabled or an ad-type change; invoke always returns Unit.
 */
package player.ui;

import app.event.PlayerListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless action sent at drag end, calling onReset on each listener.
 */
final class SeekStopAction extends Lambda implements Function1 {
    public final static SeekStopAction INSTANCE = new SeekStopAction();

    public final void applyTo(@org.jetbrains.annotations.NotNull PlayerListener receiver) {
        receiver.onReset();
    }

    SeekStopAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        applyTo((PlayerListener) o);
        return Unit.INSTANCE;
    }
}
