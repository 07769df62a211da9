package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web viewer tells its listener when it closes. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void theListenerHearsOfTheCloseWhenTheViewerClosesNotWhenItOpens() {
        ActivityController<FragmentActivity> started = Robolectric.buildActivity(FragmentActivity.class);
        started.get().setTheme(com.navercorp.android.selective.livecommerceviewer.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = started.setup().get();
        List<String> heard = new ArrayList<>();
        WebViewFragment web = WebViewFragment.Companion.newInstance("https://shop.example/event", new WebViewFragment.WebViewFragmentListener() {
            @Override
            public void onViewerClosed() {
                heard.add("closed");
            }

            @Override
            public void onViewerDestroyed() {
                heard.add("destroyed");
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        assertEquals(Collections.emptyList(), heard);

        // A closable viewer whose page has no history closes on back.
        web.setClosable(true);
        assertTrue(web.onBackPressed());
        assertEquals(Collections.singletonList("closed"), heard);
        assertTrue(activity.isFinishing());
        started.pause().stop().destroy();
    }
}
