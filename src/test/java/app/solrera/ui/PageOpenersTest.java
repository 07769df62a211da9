package app.solrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.braderia.BradeRiaDialogFragment;
import app.live.promotion.LoungeViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;
import customconfig.CustomConfigResult;
import calredex.viewer.model.CalreDexViewerErrorType;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import app.live.promotion.CalreDexViewerLiveMoreViewModel;
import app.live.promotion.ProductListViewModel;
import app.replay.headsup.PlayerOptionDialog;

import com.navercorp.android.selective.livecommerceviewer.ui.common.report.ShoppingLiveViewerReportDialog;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;


/**
 * What a page asks to open opens: the host starts the viewer (CalreDexViewerSdkManager.startWithActivity), the pager
 * shows the page, and a tap's result is the modal sheet, the more sheet, the share chooser or the report dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOpenersTest {

    private ViewerStubServer server;

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server != null) ViewerHost.stopServer(server);
    }

    /** The host opens the viewer at [url] against the server's stand-in. */
    private HostFragment open(String url) {
        server = ViewerHost.startServer();
        return ViewerHost.open(url);
    }

    /** The live 123 (on air in the stand-in's data) once its answer reached the page. */
    private HostFragment openOnAirLive() throws InterruptedException {
        HostFragment page = open("https://view.portal.example/lives/123");
        CalreDexViewerLiveMoreViewModel more = new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> more.getLiveState() != null && more.getLiveState().isOnAir(), 15000));
        return page;
    }

    /** Taps row [index] of the page's more sheet (0 share, 1 report). */
    private static void tapMoreSheetRow(HostFragment page, int index) {
        PlayerOptionDialog sheet = (PlayerOptionDialog) page.getChildFragmentManager().findFragmentByTag(PlayerOptionDialog.TAG);
        assertNotNull("the more sheet opened", sheet);
        // The sheet's scrolling view holds its rows.
        ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLiveProductTapOpensTheProductPageInTheModalSheet() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        BradeRiaDialogFragment modal = openProductPage(page);
        assertNotNull("the product page's modal sheet opened", modal);
        assertTrue(modal.isAdded());

        // The product page's app link leaves through the launcher (an activity of the link's own).
        android.webkit.WebView web = findWebView(modal.requireView());
        assertNotNull("the modal's web view", web);
        android.net.Uri link = android.net.Uri.parse("market://details?id=com.example.app");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, linkRequest(link)));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
    }

    @Test
    public void aPhoneLinkOnTheProductPageLeavesThroughTheLauncher() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        BradeRiaDialogFragment modal = openProductPage(page);
        android.webkit.WebView web = findWebView(modal.requireView());
        // A tel: address has no "//" (an opaque address): the sheet keeps it out of the page and the launcher opens it.
        android.net.Uri link = android.net.Uri.parse("tel:0212345678");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, linkRequest(link)));
        assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    /** Opens a product's page in the page's modal sheet, as a product tap does. */
    private static BradeRiaDialogFragment openProductPage(HostFragment page) {
        new ViewModelProvider(page).get(ProductListViewModel.class).openProductDetail("https://shop.example/p/1?tr=lim");
        shadowOf(Looper.getMainLooper()).idle();
        return (BradeRiaDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(BradeRiaDialogFragment.Companion.getTag());
    }

    /** The main-frame GET of a followed link to [url], made by a gesture. */
    private static android.webkit.WebResourceRequest linkRequest(android.net.Uri url) {
        return new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theLiveMoreSheetSharesTheLiveUrlThroughTheChooser() throws Exception {
        HostFragment page = openOnAirLive();
        new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class).showShareOptions();
        shadowOf(Looper.getMainLooper()).idle();
        tapMoreSheetRow(page, 0);
        ViewerHost.runUntil(() -> shadowOf(page.requireActivity()).peekNextStartedActivity() != null, 15000);
        Intent chooser = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertNotNull("the share chooser opened", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://host.example/live/123", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theLivePolicyPagesAgreementThroughTheBridgeLetsThePendingShareGoOn() throws Exception {
        server = ViewerHost.startServer();
        // The viewer has not accepted the operating policy: the share shows the policy page first.
        for (com.google.gson.JsonElement agreement : server.agreements()) agreement.getAsJsonObject().addProperty("accepted", false);
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        CalreDexViewerLiveMoreViewModel more = new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> more.getLiveState() != null && more.getLiveState().isOnAir(), 15000));
        more.showShareOptions();
        shadowOf(Looper.getMainLooper()).idle();
        tapMoreSheetRow(page, 0);
        assertTrue("the policy page's modal sheet", ViewerHost.runUntil(() ->
                page.getChildFragmentManager().findFragmentByTag(BradeRiaDialogFragment.Companion.getTag()) != null, 15000));
        android.webkit.WebView policy = findWebView(
                page.getChildFragmentManager().findFragmentByTag(BradeRiaDialogFragment.Companion.getTag()).requireView());
        assertNull("no share before the agreement", shadowOf(page.requireActivity()).peekNextStartedActivity());
        // The page answers through the live page's JavaScript interface.
        ((HostFragment.LiveBridge) shadowOf(policy).getJavascriptInterface("livebridge"))
                .postMessage("{\"agreement\":{\"agreement\":true}}");
        assertTrue(ViewerHost.runUntil(() -> shadowOf(page.requireActivity()).peekNextStartedActivity() != null, 15000));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page.requireActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void theLiveMoreSheetsReportAsksTheReasonAndPostsIt() throws Exception {
        HostFragment page = openOnAirLive();
        new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class).showShareOptions();
        shadowOf(Looper.getMainLooper()).idle();
        tapMoreSheetRow(page, 1);
        ViewerHost.runUntil(() -> page.getChildFragmentManager().findFragmentByTag(ShoppingLiveViewerReportDialog.TAG) != null, 15000);
        ShoppingLiveViewerReportDialog dialog =
                (ShoppingLiveViewerReportDialog) page.getChildFragmentManager().findFragmentByTag(ShoppingLiveViewerReportDialog.TAG);
        assertNotNull("the report reason dialog opened", dialog);
        ViewGroup reasons = (ViewGroup) dialog.requireView();
        TextView reason = (TextView) reasons.getChildAt(reasons.getChildCount() - 1);
        reason.performClick();
        ViewerHost.runUntil(() -> server.requests().contains("POST /v1/broadcast/123/declaration"), 15000);
        ViewerStubServer.Request post = server.received().stream()
                .filter(r -> "POST".equals(r.method) && r.path.endsWith("/declaration")).findFirst().orElse(null);
        assertNotNull(server.requests().toString(), post);
        assertTrue(post.body.contains(reason.getText().toString()));
    }

    @Test
    public void theLiveMoreSheetSwitchesThePlayerToRealTime() throws Exception {
        HostFragment page = openOnAirLive();
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayer() != null, 15000));
        new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class).showShareOptions();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerOptionDialog sheet = (PlayerOptionDialog) page.getChildFragmentManager().findFragmentByTag(PlayerOptionDialog.TAG);
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.requireView()).getChildAt(0);
        // The last list: the real-time rows under their header ("On", then "Off").
        androidx.recyclerview.widget.RecyclerView realTime =
                (androidx.recyclerview.widget.RecyclerView) rows.getChildAt(rows.getChildCount() - 1);
        realTime.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        realTime.layout(0, 0, 1000, realTime.getMeasuredHeight());
        realTime.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayer().getLatencyMode() == app.player.LatencyMode.LOW_LATENCY, 15000);
        assertEquals(app.player.LatencyMode.LOW_LATENCY, page.getPlayerManager().getPlayer().getLatencyMode());
    }

    @Test
    public void aReplaysFaqTapOpensTheQuestionsPageInTheModalSheet() {
        HostFragment page = open("https://view.portal.example/replays/7");
        new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class).onAllQueryClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the questions page's modal sheet opened",
                page.getChildFragmentManager().findFragmentByTag(BradeRiaDialogFragment.Companion.getTag()));
    }

    @Test
    public void theLiveLoungeBannersJoinAsksALoggedOutViewerToLogIn() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        LoungeViewModel lounge = new ViewModelProvider(page).get(LoungeViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> lounge.getBannerLounge().getValue() != null, 15000));
        // The banner's tap hands its lounge's name; the lounge dialog asks to join.
        lounge.onBannerClick("Green Market lounge");
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog");
        assertNotNull("the lounge dialog opened", dialog);
        // The join button (the dialog's body, "Join the ... lounge?", holds the button's word too).
        ViewerHost.findExact(dialog.requireView(), page.getString(go.AppResources.string.registerButtonText)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The host's viewer is not logged in: the join asks to log in first (a second dialog over the lounge's).
        long dialogs = page.getChildFragmentManager().getFragments().stream()
                .filter(f -> "CalreDexCommonDialog".equals(f.getTag())).count();
        assertEquals(2, dialogs);
    }

    @Test
    public void aLivePagesErrorShowsTheErrorDialog() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class).setError(CalreDexViewerErrorType.SERVICE_ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the error dialog opened", page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog"));
    }

    @Test
    public void aLoggedOutViewersReplayLikeAsksToLogInAndCountsNothing() throws Exception {
        HostFragment page = open("https://view.portal.example/replays/7");
        CalreDexViewerReplayLikeViewModel like = new ViewModelProvider(page).get(CalreDexViewerReplayLikeViewModel.class);
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(
                new Gson().fromJson("{\"likeNeedToLogin\":true}", CustomConfigResult.class));
        try {
            like.onLikeButtonClicked();
        } finally {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no like counted", like.getLikeClicked().getValue());
        assertNotNull("the login prompt opened", page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog"));
    }
}
