/*
 * Gives touch feedback by changing a view's alpha. Pressing dims the view to half opacity,
 * dragging outside its bounds restores full opacity, and lifting or cancelling always restores it.
 * It is exposed as a two-argument function singleton so callers can wrap it as an OnTouchListener.
 */
package ad.banner;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.extensions.ViewUtils;

import org.jetbrains.annotations.NotNull;

final class TouchAlphaListener extends Lambda implements Function2 {
    public static final TouchAlphaListener INSTANCE = new TouchAlphaListener();

    TouchAlphaListener() {
        super(2);
    }

    public final boolean onTouch(@NotNull View v, @NotNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ViewUtils.isInside(v, (int) event.getX(), (int) event.getY())) {
                    v.setAlpha(1.0F);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0F);
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // receives the press and release.
        return false;
    }

    @Override
    public Object invoke(Object view, Object event) {
        return onTouch((View) view, (MotionEvent) event);
    }

}
