/*
 * Deferred callback that TapFlingListener hands to detectSwipe as the right-swipe action: it
 * captures the detector and the fling's two events, and when invoked calls the listener's
 * onSwipeRight with them and returns Unit.
 */
package app.solrera.ui;

import android.view.MotionEvent;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SwipeRightAction extends Lambda implements Function0 {
    public final void invokeAction() {
        LiveGestureDetector.getListener(this.outer).onSwipeRight(this.eventStart, this.eventFinish);
    }

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    final LiveGestureDetector outer;
    final MotionEvent eventStart;
    final MotionEvent eventFinish;

    SwipeRightAction(LiveGestureDetector owner, MotionEvent eventStart, MotionEvent eventFinish) {
        super(0);
        this.outer = owner;
        this.eventStart = eventStart;
        this.eventFinish = eventFinish;
    }
}
