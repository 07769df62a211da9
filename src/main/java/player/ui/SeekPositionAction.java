/*
 * Function1 that PlayerSeekBar sends through UiContext.notifyListeners on each poll. When it runs,
 * it reads the held player's current position and duration and passes them to onPositionChanged.
 */
package player.ui;

import app.event.PlayerListener;

import kotlin.jvm.functions.Function1;

import app.player.Player;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class SeekPositionAction extends Lambda implements Function1 {
    final Player player;

    public final void applyTo(@org.jetbrains.annotations.NotNull PlayerListener receiver) {
        receiver.onPositionChanged(player.getCurrentPosition(), player.getDuration());
    }

    SeekPositionAction(Player player) {
        super(1);
        this.player = player;
    }

    @Override
    public Object invoke(Object o) {
        applyTo((PlayerListener) o);
        return Unit.INSTANCE;
    }
}
