package app.solrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview.WebViewFragment;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostFragmentWebViewTest {

    @Test
    public void aLinkFromTheDrawerOpensItsWebPageOverThePage() {
        // The viewer's activity theme (an AppCompat one): the page's snack bars need it.
        org.robolectric.android.controller.ActivityController<FragmentActivity> started = Robolectric.buildActivity(FragmentActivity.class);
        started.get().setTheme(com.navercorp.android.selective.livecommerceviewer.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = started.setup().get();
        CalreDexViewerRequestInfo request = new CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/123", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
        HostFragment page = HostFragment.Companion.newInstance(request);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertNull(page.getChildFragmentManager().findFragmentByTag(WebViewFragment.Companion.getTag()));

        page.handleOpenLink(new CalreDexViewerWebViewRequestInfo("https://shop.example/event", false, 0L));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment web = page.getChildFragmentManager().findFragmentByTag(WebViewFragment.Companion.getTag());
        assertTrue(web instanceof WebViewFragment);
        assertEquals("https://shop.example/event", web.getArguments().getString(WebViewFragment.ARG_URL));
        View container = (View) web.getView().getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(((ViewGroup) page.getView()).indexOfChild(container) >= 0);

        page.setWebViewVisible(false);
        assertEquals(View.GONE, container.getVisibility());
    }
}
