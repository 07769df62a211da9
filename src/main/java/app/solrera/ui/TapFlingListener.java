/*
 * Receives GestureDetectorCompat callbacks for LiveGestureDetector and translates them into
 * GestureListener calls. Each fling is offered to both the horizontal check in detectSwipe and the
 * vertical check in handleFling; one needs horizontal travel to exceed vertical and the other the
 * reverse, so at most one direction is reported per fling.
 */
package app.solrera.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TapFlingListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(eventStart, "e1");
        Intrinsics.checkNotNullParameter(eventFinish, "e2");
        // Both actions are built on every fling, though at most one of them runs.
        LiveGestureDetector.Companion.detectSwipe(eventStart, eventFinish, new SwipeRightAction(this.outer, eventStart, eventFinish), new SwipeLeftAction(this.outer, eventStart, eventFinish));
        LiveGestureDetector.dispatchFling(this.outer, eventStart, eventFinish, velocityY);
        // Returns true whether or not a swipe was recognized.
        return true;
    }

    @Override
    public boolean onDoubleTap(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Calls the no-argument form; the event is not forwarded to the listener.
        LiveGestureDetector.getListener(this.outer).onDoubleTap();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        LiveGestureDetector.getListener(this.outer).onSingleTap();
        return true;
    }

    /** A long press reaches the listener (the detector's long press is on by default). */
    @Override
    public void onLongPress(@NotNull MotionEvent e) {
        LiveGestureDetector.getListener(this.outer).onLongPress();
    }

    final LiveGestureDetector outer;

    TapFlingListener(LiveGestureDetector owner) {
        super();
        this.outer = owner;
    }
}
