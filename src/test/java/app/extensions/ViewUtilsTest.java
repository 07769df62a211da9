package app.extensions;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void aSecondClickWithinTheIntervalIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        // mask 1: the interval argument is omitted, so the default applies
        ViewUtils.setClickListener$default(view, 0L, () -> { clicks.incrementAndGet(); return Unit.INSTANCE; }, 1, null);

        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());

        ShadowSystemClock.advanceBy(Duration.ofMillis(ViewUtils.DEFAULT_CLICK_INTERVAL_MS));
        view.performClick();
        assertEquals(2, clicks.get());
    }

    @Test
    public void visibilityHelpersChooseGoneOrInvisible() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewUtils.setVisible(view, false);
        assertEquals(View.GONE, view.getVisibility());
        ViewUtils.setVisibleOrInvisible(view, false);
        assertEquals(View.INVISIBLE, view.getVisibility());
        ViewUtils.setGone(view, false);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
