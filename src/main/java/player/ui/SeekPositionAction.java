package player.ui;

import app.event.PlayerListener;

import oy.l_2;

import player.Player;

import px.s2_2;

import py.n0_2;

final class SeekPositionAction extends n0_2 implements l_2 {
    final Player player;

    /**
     * Position and duration are read for each listener at delivery, not when the action is
     * created.
     */
    public final void applyTo(@w20.l_2 PlayerListener receiver) {
        receiver.onPositionChanged(player.getPosition(), player.getDuration());
    }

    SeekPositionAction(Player player) {
        super(1);
        this.player = player;
    }

    @Override
    public Object invoke(Object o) {
        applyTo((PlayerListener) o);
        return s2_2.a;
    }
}
