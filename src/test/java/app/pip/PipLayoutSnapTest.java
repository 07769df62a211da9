package app.pip;

import static org.junit.Assert.assertEquals;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.graphics.RectPlacementKt;
import kotlin.Pair;

/** The overlay PIP window: where it enters and where a let-go drag snaps to. */
@RunWith(RobolectricTestRunner.class)
public class PipLayoutSnapTest {

    /** A 100x100 minimized window, 50x50 snap areas in the four corners, entering bottom-right. */
    static final class CornerLayout extends PipLayout {
        final List<Integer> states = new ArrayList<>();
        Pair<Long, TimeInterpolator> animatorOptions;

        CornerLayout(Context context, View content) {
            super(context, content);
        }

        @Override public void computeExpandedSize(float aspectRatio, Point outPoint) { outPoint.set(200, 200); }
        @Override public void computeMinimizedSize(float aspectRatio, Point outPoint) { outPoint.set(100, 100); }
        @Override public Rect getSnapBounds() {
            Point size = getViewSize();
            return RectPlacementKt.place(new Rect(getSnapBoundsInit()), size.x, size.y, 1f, 1f);
        }
        @Override public List<Rect> getSnapPoints() {
            return Arrays.asList(
                    RectPlacementKt.place(new Rect(getSnapBoundsInit()), 50, 50, 0f, 0f),
                    RectPlacementKt.place(new Rect(getSnapBoundsInit()), 50, 50, 1f, 0f),
                    RectPlacementKt.place(new Rect(getSnapBoundsInit()), 50, 50, 0f, 1f),
                    RectPlacementKt.place(new Rect(getSnapBoundsInit()), 50, 50, 1f, 1f));
        }
        @Override public Rect getPadding() { return new Rect(0, 0, 0, 0); }
        @Override public float getMinRatio() { return 0.7f; }
        @Override public float getMaxRatio() { return 0.9f; }
        @Override public Pair<Long, TimeInterpolator> getAnimatorOptions() { return animatorOptions; }
        @Override public boolean hasPlayer() { return true; }
        @Override public void onPipStateChanged(int state, int prevState) { states.add(state); }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void entersBottomRightAndADraggedWindowSnapsToTheNearestCorner() {
        Context context = RuntimeEnvironment.getApplication();
        View content = new View(context);
        CornerLayout layout = new CornerLayout(context, content);
        int screenWidth = layout.getMaxWidth();
        int screenHeight = layout.getMaxHeight();

        layout.show();
        View window = (View) content.getParent();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(screenWidth - 100, params.x);
        assertEquals(screenHeight - 100, params.y);

        // Dragged to the upper left, but not into the corner: let go, it snaps there.
        touch(window, MotionEvent.ACTION_DOWN, 50, 50);
        touch(window, MotionEvent.ACTION_MOVE, 50 - (screenWidth - 180), 50 - (screenHeight - 170));
        touch(window, MotionEvent.ACTION_UP, 50 - (screenWidth - 180), 50 - (screenHeight - 170));
        params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(0, params.x);
        assertEquals(0, params.y);
        assertEquals(Arrays.asList(PipLayout.STATE_MOVING, PipLayout.STATE_IDLE), layout.states);

        // Dragged just right of the middle at the top: the top-right corner is nearest.
        touch(window, MotionEvent.ACTION_DOWN, 50, 50);
        touch(window, MotionEvent.ACTION_MOVE, 50 + screenWidth / 2, 60);
        touch(window, MotionEvent.ACTION_UP, 50 + screenWidth / 2, 60);
        params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(screenWidth - 100, params.x);
        assertEquals(0, params.y);
    }

    @Test
    public void aDragThatStopsTheSnapAfterAPinchMovesTheWindow() {
        Context context = RuntimeEnvironment.getApplication();
        View content = new View(context);
        CornerLayout layout = new CornerLayout(context, content);
        layout.animatorOptions = new Pair<>(300L, new LinearInterpolator());
        layout.show();
        View window = (View) content.getParent();

        // Two fingers spread to 1.5 times the span and lift: the window snaps back to its minimized size.
        long now = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        send(window, now, now, MotionEvent.ACTION_DOWN, 50, 50);
        send(window, now, now + 10, MotionEvent.ACTION_POINTER_DOWN | second, 50, 50, 250, 50);
        send(window, now, now + 20, MotionEvent.ACTION_MOVE, 50, 50, 450, 50);
        send(window, now, now + 30, MotionEvent.ACTION_MOVE, 50, 50, 650, 50);
        send(window, now, now + 40, MotionEvent.ACTION_POINTER_UP | second, 50, 50, 650, 50);
        send(window, now, now + 50, MotionEvent.ACTION_UP, 50, 50);

        // A finger put on the window while it snaps drags it 200 px right.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = params.x;
        touch(window, MotionEvent.ACTION_DOWN, 50, 50);
        touch(window, MotionEvent.ACTION_MOVE, 250, 50);
        assertEquals(x + 200, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
        touch(window, MotionEvent.ACTION_UP, 250, 50);
        layout.dismiss(false);
    }

    /** Sends [window] a touch event of as many fingers as [xy] holds pairs of coordinates. */
    private static void send(View window, long downTime, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        MotionEvent event = MotionEvent.obtain(downTime, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }
}
