package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.ui.UiContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OuterTextBannerAdViewTest {

    @Test
    public void showsOnlyWhileThePlayerIsPartlyOutOfViewAndClosesAfterItsTime() {
        OuterTextBannerAdView banner = new OuterTextBannerAdView(RuntimeEnvironment.getApplication());
        UiContext ui = new UiContext();
        ui.getViewability().setValue(0.99f);
        assertTrue(banner.canShow(ui));
        ui.getViewability().setValue(1.0f);
        assertFalse(banner.canShow(ui));
        assertFalse(banner.canShow(null));

        Robolectric.buildActivity(Activity.class).setup().get().setContentView(banner);
        banner.setVisibility(View.VISIBLE);
        banner.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerController.defaultDuration - 1));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
