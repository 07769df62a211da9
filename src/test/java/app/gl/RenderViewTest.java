package app.gl;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderViewTest {
    private static int[] measure(RenderView view) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void videoSizeAndScaleModeDecideTheMeasuredSize() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RenderView view = new RenderView(RuntimeEnvironment.getApplication());
        parent.addView(view);

        // No video size yet: the parent's size.
        assertEquals(1000, measure(view)[1]);

        view.onVideoSizeChanged(1920, 1080, 0, 1f);
        int[] fit = measure(view);
        assertEquals(1000, fit[0]);
        assertEquals(562, fit[1]);

        view.setScaleMode(2);
        int[] crop = measure(view);
        assertEquals(1777, crop[0]);
        assertEquals(1000, crop[1]);

        // A 90 degree rotation of landscape content turns it upright.
        view.setScaleMode(0);
        view.setRotationDegree(90);
        int[] rotated = measure(view);
        assertEquals(562, rotated[0]);
        assertEquals(1000, rotated[1]);
    }
}
