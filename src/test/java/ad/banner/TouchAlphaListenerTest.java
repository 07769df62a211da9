package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner's press feedback: dimmed while pressed inside, restored outside or on release; never consumes. */
@RunWith(RobolectricTestRunner.class)
public class TouchAlphaListenerTest {

    private static float touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, y, 0);
        assertFalse(TouchAlphaListener.INSTANCE.onTouch(view, event));
        event.recycle();
        return view.getAlpha();
    }

    @Test
    public void pressDimsUntilTheFingerLeavesOrLifts() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 40);

        assertEquals(0.5F, touch(view, MotionEvent.ACTION_DOWN, 10, 10), 0F);
        assertEquals(0.5F, touch(view, MotionEvent.ACTION_MOVE, 99, 39), 0F);
        assertEquals(1.0F, touch(view, MotionEvent.ACTION_MOVE, 100, 10), 0F);
        assertEquals(0.5F, touch(view, MotionEvent.ACTION_DOWN, 10, 10), 0F);
        assertEquals(1.0F, touch(view, MotionEvent.ACTION_UP, 10, 10), 0F);
    }
}
