package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import ads.AdEvent;
import ads.AdEventImpl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBreakNoticeLayoutTest {

    private static AdEvent event(AdEvent.AdEventType type) {
        return new AdEventImpl(type, null, null, null, 14, null);
    }

    @Test
    public void theNoticeShowsOnItsEventAndStaysTwoSecondsAfterTheHideEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBreakNoticeLayout notice = new AdBreakNoticeLayout(activity);
        activity.setContentView(notice);
        notice.setVisibility(View.GONE);

        notice.onAdEvent(event(AdEvent.AdEventType.SHOW_AD_BREAK_NOTICE));
        assertEquals(View.VISIBLE, notice.getVisibility());

        notice.onAdEvent(event(AdEvent.AdEventType.HIDE_AD_BREAK_NOTICE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(View.VISIBLE, notice.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, notice.getVisibility());
    }
}
