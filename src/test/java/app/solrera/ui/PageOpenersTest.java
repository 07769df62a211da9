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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.braderia.BradeRiaDialogFragment;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;
import customconfig.CustomConfigResult;
import calredex.viewer.model.CalreDexViewerErrorType;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import live.state.LiveInfo;
import app.live.promotion.CalreDexViewerLiveMoreViewModel;
import app.live.promotion.ProductListViewModel;
import app.pager.CalreDexViewerPagerFragment;
import app.replay.headsup.PlayerOptionDialog;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity;
import com.navercorp.android.selective.livecommerceviewer.ui.common.report.ShoppingLiveViewerReportDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

/**
 * What a page asks to open opens: the host starts the viewer (CalreDexViewerSdkManager.startWithActivity), the pager
 * shows the page, and a tap's result is the modal sheet, the more sheet, the share chooser or the report dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOpenersTest {

    /** An external host app that starts the viewer as an activity. */
    static class HostConfigs extends CalreDexViewerSdkConfigs {
        @Override public String getTr() { return "host"; }
        @Override public String getViewerServiceId() { return "host-service"; }
        @Override public String getServiceAppName() { return "host-app"; }
        @Override public String getServiceAppLcsName() { return "host-app"; }
        @Override public boolean getUseActivity() { return true; }
        @Override public void loginNaver(Fragment fragment, int requestCode) { }
        @Override public String getWebBrowserCookie(String domain, String name) { return null; }
        @Override public String getExternalLiveShareUrlStringFormat() { return "https://host.example/live/%d"; }
    }

    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    /** The viewer's API at a local server: agreements none to accept, a share address, no earlier report, reports taken. */
    private void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                String path = request.getPath();
                if (path.startsWith("/v2/user/agreement/is-accepted")) return json("[]");
                if (path.contains("/share-rebate-url")) return json("{\"url\":\"https://s.example/l/123\"}");
                if (path.contains("/exist-declaration")) return json("false");
                if (path.contains("/declaration")) return json("{}");
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        UrlUtils.setBaseUrlOverride(server.url("/").toString());
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    @After
    public void stopServer() throws Exception {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server == null) return;
        server.shutdown();
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static HostFragment startPage(String url) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, url,
                RuntimeEnvironment.getApplication(), new HostConfigs(), new CalreDexViewerSdkUiConfigs());
        CalreDexViewerRootActivity activity = Robolectric.buildActivity(CalreDexViewerRootActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((CalreDexViewerPagerFragment) shown).getCurrentPageFragment();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps row [index] of the page's more sheet (0 share, 1 report). */
    private static void tapMoreSheetRow(HostFragment page, int index) {
        PlayerOptionDialog sheet = (PlayerOptionDialog) page.getChildFragmentManager().findFragmentByTag(PlayerOptionDialog.TAG);
        assertNotNull("the more sheet opened", sheet);
        ((ViewGroup) sheet.getView()).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The live 123 on air (the live's answer reaches the page's view model). */
    private static HostFragment startOnAirLive() {
        HostFragment page = startPage("https://view.portal.example/lives/123");
        new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class).onUpdateLiveInfoResult(new Gson().fromJson(
                "{\"id\":123,\"title\":\"live\",\"sessionStatus\":\"ONAIR\"}", LiveInfo.class), true);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aLiveProductTapOpensTheProductPageInTheModalSheet() throws Exception {
        startServer();
        HostFragment page = startPage("https://view.portal.example/lives/123");
        new ViewModelProvider(page).get(ProductListViewModel.class).openProductDetail("https://shop.example/p/1?tr=lim");
        shadowOf(Looper.getMainLooper()).idle();
        BradeRiaDialogFragment modal = (BradeRiaDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(BradeRiaDialogFragment.Companion.getTag());
        assertNotNull("the product page's modal sheet opened", modal);
        assertTrue(modal.isAdded());

        // The product page's app link leaves through the launcher (an activity of the link's own).
        android.webkit.WebView web = findWebView(modal.requireView());
        assertNotNull("the modal's web view", web);
        android.net.Uri link = android.net.Uri.parse("market://details?id=com.example.app");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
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
        startServer();
        HostFragment page = startOnAirLive();
        new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class).showShareOptions();
        shadowOf(Looper.getMainLooper()).idle();
        tapMoreSheetRow(page, 0);
        Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = shadowOf(page.requireActivity()).getNextStartedActivity()) != null);
        assertNotNull("the share chooser opened", chooser[0]);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://host.example/live/123", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theLiveMoreSheetsReportAsksTheReasonAndPostsIt() throws Exception {
        startServer();
        HostFragment page = startOnAirLive();
        new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class).showShareOptions();
        shadowOf(Looper.getMainLooper()).idle();
        tapMoreSheetRow(page, 1);
        ShoppingLiveViewerReportDialog[] dialog = new ShoppingLiveViewerReportDialog[1];
        waitUntil(() -> (dialog[0] = (ShoppingLiveViewerReportDialog) page.getChildFragmentManager()
                .findFragmentByTag(ShoppingLiveViewerReportDialog.TAG)) != null);
        assertNotNull("the report reason dialog opened", dialog[0]);
        ViewGroup reasons = (ViewGroup) dialog[0].requireView();
        TextView reason = (TextView) reasons.getChildAt(reasons.getChildCount() - 1);
        reason.performClick();
        waitUntil(() -> received.stream().anyMatch(r -> "POST".equals(r.getMethod()) && r.getPath().endsWith("/declaration")));
        RecordedRequest post = received.stream()
                .filter(r -> "POST".equals(r.getMethod()) && r.getPath().endsWith("/declaration")).findFirst().orElse(null);
        assertNotNull(received.toString(), post);
        assertTrue(post.getBody().readUtf8().contains(reason.getText().toString()));
    }

    @Test
    public void aLivePagesErrorShowsTheErrorDialog() throws Exception {
        startServer();
        HostFragment page = startPage("https://view.portal.example/lives/123");
        new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class).setError(CalreDexViewerErrorType.SERVICE_ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the error dialog opened", page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog"));
    }

    @Test
    public void aLoggedOutViewersReplayLikeAsksToLogInAndCountsNothing() throws Exception {
        startServer();
        HostFragment page = startPage("https://view.portal.example/replays/7");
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
