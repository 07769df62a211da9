package player.ui;

import app.player.Player;

import px.s2_2;

import py.k1_2;

import yy.s_2;

/**
 * Runs on the main thread and applies one summed offset relative to the player's position at that
 * moment.
 */
final class SeekAction extends py.n0_2 implements oy.a_2 {
    final Player player;
    final DoubleTapView view;
    final k1_2.g_2 offset;

    SeekAction(Player player, DoubleTapView view, k1_2.g_2 offset) {
        super(0);
        this.player = player;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return s2_2.a;
    }

    public final void invokeAction() {
        long seekPoint = this.player.getCurrentPosition() + this.offset.X;
        // For example, at position 5000 an offset of -10000 gives -5000, which blocks further
        // taps.
        if (seekPoint >= this.player.getDuration() || seekPoint < 0L) {
            DoubleTapView.setTapAllowed(this.view, false);
        }
        this.player.seekTo(s_2.C(s_2.v(seekPoint, 0L), this.player.getDuration()));
        // Marked unfinished until onSeekFinished arrives, so the seek task waits before applying
        // more.
        DoubleTapView.setSeekFinished(this.view, false);
    }
}
