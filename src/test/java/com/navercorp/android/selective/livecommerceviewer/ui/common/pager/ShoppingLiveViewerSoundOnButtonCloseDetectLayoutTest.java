package com.navercorp.android.selective.livecommerceviewer.ui.common.pager;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/** The sound-on button closes on a touch that no child of its layout takes. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingLiveViewerSoundOnButtonCloseDetectLayoutTest {
    @Test
    public void aTouchBesideTheButtonClosesItOnce() {
        ShoppingLiveViewerSoundOnButtonCloseDetectLayout layout =
                new ShoppingLiveViewerSoundOnButtonCloseDetectLayout(RuntimeEnvironment.getApplication());
        View button = new View(layout.getContext());
        button.setClickable(true);
        layout.addView(button, new ConstraintLayout.LayoutParams(50, 50));
        layout.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 200);
        int[] closes = new int[1];
        layout.setOnCloseListener(() -> {
            closes[0]++;
            return Unit.INSTANCE;
        });

        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertEquals(0, closes[0]);

        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 150));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 160));
        assertEquals(1, closes[0]);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
