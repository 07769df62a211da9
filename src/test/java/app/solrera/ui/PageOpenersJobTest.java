package app.solrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.braderia.BradeRiaDialogFragment;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * What a page asks to open, from the host's start over the server's stand-in: the product strip's "more" (the product
 * modal and its cart), a web page's bridge message.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOpenersJobTest {

    private ViewerStubServer server;

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server != null) ViewerHost.stopServer(server);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<BradeRiaDialogFragment> modals(FragmentManager manager) {
        return manager.getFragments().stream().filter(f -> f instanceof BradeRiaDialogFragment)
                .map(f -> (BradeRiaDialogFragment) f).collect(Collectors.toList());
    }

    @Test
    public void theLiveStripsMoreOpensTheProductModalWhoseCartOpensTheCartPage() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new ViewerHost.Configs() {
            @Override public String getExternalCartUrl() { return "https://host.example/cart"; }
        });
        String more = page.getString(R.string.product_view_more);
        assertTrue("the strip's more row", ViewerHost.runUntil(() -> find(page.requireView(), TextView.class, more) != null, 15000));
        find(page.requireView(), TextView.class, more).performClick();
        assertTrue(ViewerHost.runUntil(() -> modals(page.getChildFragmentManager()).size() == 1, 15000));
        BradeRiaDialogFragment modal = modals(page.getChildFragmentManager()).get(0);
        Fragment pager = modal.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof live.viewer.modal.ModalPagerFragment).findFirst().orElse(null);
        assertNotNull("the product modal pager in the sheet", pager);
        assertTrue("its product tab", ViewerHost.runUntil(() -> pager.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof productmodal.ProductModalFragment), 15000));

        // The modal's cart button: the host's cart page opens in a second modal sheet.
        pager.requireView().findViewById(R.id.tab_pager_logo).performClick();
        assertTrue(ViewerHost.runUntil(() -> modals(page.getChildFragmentManager()).size() == 2, 15000));
        WebView cart = find(modals(page.getChildFragmentManager()).get(1).requireView(), WebView.class, null);
        assertEquals("https://host.example/cart", shadowOf(cart).getLastLoadedUrl());
    }

    @Test
    public void aReplaysWebPageMessageThroughTheBridgeShowsOnThePage() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        page.showWebView(new CalreDexViewerWebViewRequestInfo(server.baseUrl() + "event/7", false, 0L));
        assertTrue(ViewerHost.runUntil(() -> find(page.requireView(), WebView.class, null) != null, 15000));
        WebView web = find(page.requireView(), WebView.class, null);
        HostFragment.LiveBridge bridge = (HostFragment.LiveBridge) shadowOf(web).getJavascriptInterface("livebridge");
        assertNotNull("the page's JavaScript interface", bridge);
        bridge.postMessage("{\"message\":{\"value\":\"Saved to your list\"}}");
        assertTrue("the message's snack bar", ViewerHost.runUntil(() ->
                find(page.requireActivity().getWindow().getDecorView(), TextView.class, "Saved to your list") != null, 15000));
    }
}
