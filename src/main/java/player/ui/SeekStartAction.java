package player.ui;

import app.event.PlayerListener;

import oy.l_2;

import px.s2_2;

import py.n0_2;

/**
 * Shared stateless action sent at drag start, calling onPlaybackStarted on each listener.
 */
final class SeekStartAction extends n0_2 implements l_2 {
    public final static SeekStartAction INSTANCE = new SeekStartAction();

    public final void applyTo(@w20.l_2 PlayerListener receiver) {
        receiver.onPlaybackStarted();
    }

    SeekStartAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        applyTo((PlayerListener) o);
        return s2_2.a;
    }
}
