/*
 * Performs one summed seek on the main thread for SeekTask. It adds the offset to the current
 * position, clamps the target to 0..duration, seeks, and then closes the seekFinished gate until
 * the player reports that the seek is done.
 */
package player.ui;

import app.player.Player;

import kotlin.Unit;

import kotlin.jvm.internal.Ref;

import kotlin.ranges.RangesKt;

final class SeekAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final Player player;
    final DoubleTapView view;
    final Ref.LongRef offset;

    SeekAction(Player player, DoubleTapView view, Ref.LongRef offset) {
        super(0);
        this.player = player;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        long seekPoint = this.player.getCurrentPosition() + this.offset.element;
        // For example, position 5000 with offset -10000 gives -5000, which blocks further taps and
        // seeks to 0.
        if (seekPoint >= this.player.getDuration() || seekPoint < 0L) {
            DoubleTapView.setTapAllowed(this.view, false);
        }
        this.player.seekTo(RangesKt.coerceAtMost(RangesKt.coerceAtLeast(seekPoint, 0L), this.player.getDuration()));
        DoubleTapView.setSeekFinished(this.view, false);
    }
}
