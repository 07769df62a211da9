package app.solrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import android.os.Looper;

import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import app.braderia.BradeRiaDialogFragment;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * What a page asks to open, from the host's start over the server's stand-in: the product strip's "more" (the product
 * modal and its cart), a web page's bridge message.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOpenersJobTest {

    private ViewerStubServer server;

    /** The host's settings for every page of this class (the SDK keeps the first start's): a logged-in viewer, a cart page. */
    private static final ViewerHost.Configs CONFIGS = new ViewerHost.Configs() {
        @Override public String getExternalCartUrl() { return "https://host.example/cart"; }
        @Override public String getUserId() { return "viewer-1"; }
        @Override public boolean isNaverLoggedIn() { return true; }
    };

    private HostFragment open(String url) {
        server = ViewerHost.startServer();
        return ViewerHost.open(url, CONFIGS);
    }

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
        HostFragment page = open("https://view.portal.example/lives/123");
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
        HostFragment page = open("https://view.portal.example/replays/7");
        page.showWebView(new CalreDexViewerWebViewRequestInfo(server.baseUrl() + "event/7", false, 0L));
        assertTrue(ViewerHost.runUntil(() -> find(page.requireView(), WebView.class, null) != null, 15000));
        WebView web = find(page.requireView(), WebView.class, null);
        HostFragment.LiveBridge bridge = (HostFragment.LiveBridge) shadowOf(web).getJavascriptInterface("livebridge");
        assertNotNull("the page's JavaScript interface", bridge);
        bridge.postMessage("{\"message\":{\"value\":\"Saved to your list\"}}");
        assertTrue("the message's snack bar", ViewerHost.runUntil(() ->
                find(page.requireActivity().getWindow().getDecorView(), TextView.class, "Saved to your list") != null, 15000));
    }

    @Test
    public void aLivesWebPageToastThroughTheBridgeShowsAsAToastAfterAMalformedMessageIsDropped() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        page.showWebView(new CalreDexViewerWebViewRequestInfo(server.baseUrl() + "event/7", false, 0L));
        assertTrue(ViewerHost.runUntil(() -> find(page.requireView(), WebView.class, null) != null, 15000));
        WebView web = find(page.requireView(), WebView.class, null);
        HostFragment.LiveBridge bridge = (HostFragment.LiveBridge) shadowOf(web).getJavascriptInterface("livebridge");
        bridge.postMessage("{\"message\":");
        bridge.postMessage("{\"message\":{\"type\":\"toast\",\"value\":\"Coupon saved\"}}");
        assertTrue("the message's toast", ViewerHost.runUntil(() -> "Coupon saved".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    @Test
    public void theWebPagesCloseClosesItAndLeavesTheViewerOnItsPage() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        page.showWebView(new CalreDexViewerWebViewRequestInfo(server.baseUrl() + "event/7", false, 0L));
        assertTrue(ViewerHost.runUntil(() -> find(page.requireView(), WebView.class, null) != null, 15000));
        ViewerHost.tap(page.requireView().findViewById(R.id.closeButton));
        assertFalse("the viewer stays", page.requireActivity().isFinishing());
        assertNull("the web page closed", find(page.requireView(), WebView.class, null));
    }

    @Test
    public void theLivesLogoOpensTheServicesLinkForAnExternalHost() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        CalreDexViewerLiveViewModel live = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> live.getEventValue() != null
                && com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.getCustomConfigResult() != null, 15000));
        page.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.imageSeventh).performClick();
        android.content.Intent opened;
        do {
            opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !android.content.Intent.ACTION_VIEW.equals(opened.getAction()));
        assertNotNull("the service's link opens", opened);
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/log"));
    }

    @Test
    public void aReplaysPromotionsComeWithItsInitConfigurationAndItsEventButtonOpensTheEventPage() throws Exception {
        HostFragment page = open("https://view.portal.example/replays/7");
        qs.CalreDexViewerReplayPromotionViewModel promotion = new ViewModelProvider(page).get(qs.CalreDexViewerReplayPromotionViewModel.class);
        // The custom config that enables promotions comes with the init configuration, after the page's start.
        assertTrue(server.requests().toString(),
                ViewerHost.runUntil(() -> Boolean.TRUE.equals(promotion.getPromotionVisibleData().getValue()), 15000));
        promotion.openPromotion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the event page's modal sheet", 1, modals(page.getChildFragmentManager()).size());
    }

    @Test
    public void theLivesInfoAndBrandDayTapsOpenTheirPagesInTheModalSheet() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        CalreDexViewerLiveViewModel live = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> live.getEventValue() != null, 15000));
        live.onInfoClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the live's info page", 1, modals(page.getChildFragmentManager()).size());
        live.onBrandDayClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the brand day's page", 2, modals(page.getChildFragmentManager()).size());
    }

    @Test
    public void aReplayProductsOptionSheetAsksTheProductAndItsCartBuyAndGiftSendTheirRequestsAndShowTheAnswers() throws Exception {
        HostFragment page = open("https://view.portal.example/replays/7");
        String more = page.getString(R.string.product_view_more);
        assertTrue(ViewerHost.runUntil(() -> find(page.requireView(), TextView.class, more) != null, 15000));
        find(page.requireView(), TextView.class, more).performClick();
        assertTrue(ViewerHost.runUntil(() -> modals(page.getChildFragmentManager()).size() == 1, 15000));
        BradeRiaDialogFragment modal = modals(page.getChildFragmentManager()).get(0);
        // A product of the modal's list: its option sheet opens in the modal and asks the product.
        app.replay.ReplayProductViewModel products = new ViewModelProvider(page).get(app.replay.ReplayProductViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> modal.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof live.viewer.modal.ModalPagerFragment && f.getChildFragmentManager().getFragments().size() > 0), 15000));
        products.onProductItemClicked(products.getLiveInfoLiveData().getValue().getShortFormProducts().get(0));
        assertTrue(ViewerHost.runUntil(() -> findSheet(modal) != null, 15000));
        app.options.ui.ProductOptionViewModel sheet = new ViewModelProvider(findSheet(modal)).get(app.options.ui.ProductOptionViewModel.class);
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> Boolean.TRUE.equals(sheet.getProductAvailable().getValue()), 15000));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/7/products/p-3001")));

        // Cart: the request goes out and its answer shows as the sheet's snack bar.
        sheet.onCartClick();
        String added = page.getString(R.string.option_cart_added);
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() ->
                find(findSheet(modal).requireView().getRootView(), TextView.class, added) != null, 15000));
        // Buy and gift: each answer's page opens in the modal sheet.
        sheet.onPurchaseClick();
        assertTrue(ViewerHost.runUntil(() -> modals(page.getChildFragmentManager()).size() == 2, 15000));
        sheet.onGiftClick();
        assertTrue(ViewerHost.runUntil(() -> modals(page.getChildFragmentManager()).size() == 3, 15000));
        for (String action : new String[] {"cart", "purchase", "gift"}) {
            ViewerStubServer.Request sent = server.received().stream()
                    .filter(r -> r.path.endsWith("/products/p-3001/" + action)).findFirst().orElse(null);
            assertNotNull(action, sent);
            assertTrue(sent.body, sent.body.length() > 2);
        }
    }

    private static Fragment findSheet(BradeRiaDialogFragment modal) {
        return modal.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.options.ui.ProductDetailFragment).findFirst().orElse(null);
    }
}
