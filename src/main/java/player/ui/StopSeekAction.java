package player.ui;

import app.event.PlayerListener;

import px.s2_2;

import py.l0_2;

/**
 * Shared stateless instance that tells each PlayerListener seeking has stopped.
 */
final class StopSeekAction extends py.n0_2 implements oy.l_2 {
    public static final StopSeekAction INSTANCE = new StopSeekAction();

    StopSeekAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        apply((PlayerListener) obj);
        return s2_2.a;
    }

    public final void apply(@w20.l_2 PlayerListener receiver) {
        l0_2.p(receiver, "$receiver");
        // Reported through onPlaybackEnded.
        receiver.onPlaybackEnded();
    }
}
