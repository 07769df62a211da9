package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ViewerHost.findText;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import org.robolectric.RuntimeEnvironment;

import app.pager.CalreDexViewerPagerFragment;
import app.live.promotion.CalreDexViewerLiveCouponViewModel;
import app.live.promotion.CalreDexViewerLiveMoreViewModel;
import app.live.promotion.LiveLikeViewModel;
import app.solrera.ui.HostFragment;
import app.ui.binding.PlayerLayoutBinding;

import com.google.gson.Gson;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import calredex.viewer.model.AlarmAlertInfo;
import calredex.viewer.model.AlarmType;
import calredex.viewer.model.CalreDexPlayerInfo;
import calredex.viewer.model.CalreDexSessionStatus;
import live.state.LiveInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import request.LiveExtras;
import request.RequestParams;
import customconfig.CustomConfigResult;
import shopping.live.network.CalreDexLcsRetrofit;
import stubserver.ViewerHost;
import urls.UrlUtils;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A host starts the viewer: it initialises the SDK through CalreDexViewerSdkManager.init and starts
 * CalreDexViewerRootActivity with the request (extra "solreRaRequestInfo"). The SDK state is
 * process-wide and can't be un-initialised, so the not-initialised case runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CalreDexViewerRootActivityTest {

    /** The host's settings: an external host app that starts the viewer as an activity (the stand-in's host). */
    static class HostConfigs extends stubserver.ViewerHost.Configs {
    }

    /** A test's requests without a server fail on this machine (a loopback port where nothing listens), not at a host name. */
    @org.junit.Before
    public void apiOnThisMachine() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            UrlUtils.setBaseUrlOverride("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    private static Intent startIntent() {
        CalreDexViewerRequestInfo request = new CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/123", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
        return new Intent(RuntimeEnvironment.getApplication(), CalreDexViewerRootActivity.class)
                .putExtra("solreRaRequestInfo", request);
    }

    @Test
    public void a_withoutSdkInitTheActivityFinishesBeforeBuildingAnything() {
        assertFalse(CalreDexViewerSdkManager.INSTANCE.isInitialized());
        ActivityController<CalreDexViewerRootActivity> controller =
                Robolectric.buildActivity(CalreDexViewerRootActivity.class, startIntent()).create();
        CalreDexViewerRootActivity activity = controller.get();
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.fragment_container));
    }

    @Test
    public void b_aHostStartingTheViewerGetsThePagerWithTheRequestedPage() {
        Application application = RuntimeEnvironment.getApplication();
        // The host's one call: it initialises the SDK, stores the request and starts the activity.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, "https://view.portal.example/lives/123",
                application, new HostConfigs(), new CalreDexViewerSdkUiConfigs());
        assertTrue(CalreDexViewerSdkManager.INSTANCE.isInitialized());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);

        CalreDexViewerRootActivity activity =
                Robolectric.buildActivity(CalreDexViewerRootActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CalreDexViewerPagerFragment);
        HostFragment page = ((CalreDexViewerPagerFragment) shown).getCurrentPageFragment();
        assertNotNull(page);
        assertEquals(123L, page.getRequestInfo().getContentId());
        // The pager selected the live page: its view model (the page's, over the page's request) listens to its socket.
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        assertSame(page.getRequestInfo(), liveViewModel.viewerRequestInfo());
        assertTrue(liveViewModel.getSocketManager().getListeners().contains(liveViewModel));
    }

    @Test
    public void c_withoutRequestTheActivityFinishes() {
        Intent noRequest = new Intent(RuntimeEnvironment.getApplication(), CalreDexViewerRootActivity.class);
        CalreDexViewerRootActivity activity =
                Robolectric.buildActivity(CalreDexViewerRootActivity.class, noRequest).create().get();
        assertTrue(activity.isFinishing());
    }
    @Test
    public void d_aReplayPageShowsItsContentBoundToTheReplayViewModelOverThePageStore() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        PlayerLayoutBinding content = page.getContentBinding();
        assertNotNull(content);
        assertNotNull(page.getPlayerManager());
        // The page's pieces get the replay view model from the page, built over the page's store and request.
        CalreDexViewerReplayViewModel viewModel = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        assertSame(page.getRequestInfo(), viewModel.viewerRequestInfo());
        List<Boolean> statusShown = new ArrayList<>();
        viewModel.isStatusViewVisible().observeForever(statusShown::add);

        // The replay's answer: a blocked broadcast in a landscape video. The selected page (the pager selected it
        // through its store) shows its status view, and its content (SolreRaBinder) the landscape background.
        viewModel.replayDataStore().setLiveInfoResult(new Gson().fromJson(
                "{\"id\":7,\"sessionStatus\":\"BLOCK\",\"isLandscapeVideo\":true}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, statusShown.get(statusShown.size() - 1));
        assertNull(content.stubContent.getParent());
        assertEquals(View.VISIBLE, content.getRoot().findViewById(R.id.image).getVisibility());
    }

    @Test
    public void e_aLivePageHandsTheLiveAnswersPlaybackToItsPlayer() {
        // Errors of the page's player that reach no caller (as a wrong-thread call of its engine) are collected.
        List<Throwable> playerErrors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(playerErrors::add);
        HostFragment page = startLivePage(new HostConfigs());
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);

        // The live's answer: an on-air broadcast with its playback. The page's view model publishes it as the
        // player's info; the page's player controller hands it to the page's player manager.
        liveViewModel.onUpdateLiveInfoResult(new Gson().fromJson(
                "{\"id\":123,\"title\":\"live\",\"playback\":\"https://cdn.example/live/123.m3u8\",\"sessionStatus\":\"ONAIR\"}",
                LiveInfo.class), true);
        shadowOf(Looper.getMainLooper()).idle();
        CalreDexPlayerInfo info = page.getPlayerManager().getPlayInfo();
        assertNotNull(info);
        assertSame(liveViewModel.getProductList().getValue(), info);
        assertEquals("https://cdn.example/live/123.m3u8", info.getPlayback());
        // The page's player presenter hears that player: the page's store holds the player's state.
        assertNotNull(page.getPlayerManager().getPlayerState());
        assertEquals(page.getPlayerManager().getPlayerState(), liveViewModel.getPlaybackStatusLive().getValue());
        RxJavaPlugins.setErrorHandler(null);
        assertTrue(playerErrors.toString(), playerErrors.isEmpty());
    }

    /**
     * Work a page left on the process-wide player thread (a player's prepare) runs before the test ends: after it the
     * test's context is gone, and a prepare that ran then would kill the thread for the tests after.
     */
    @org.junit.After
    public void runThePlayerThreadsPendingWork() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
    }

    /** The host starts the live page 123 with [configs]; the page the pager shows. */
    private static HostFragment startLivePage(CalreDexViewerSdkConfigs configs) {
        return startPage("https://view.portal.example/lives/123", configs);
    }

    /** The host starts the viewer at [url] with [configs]; the page the pager shows. */
    static HostFragment startPage(String url, CalreDexViewerSdkConfigs configs) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, url,
                RuntimeEnvironment.getApplication(), configs, new CalreDexViewerSdkUiConfigs());
        CalreDexViewerRootActivity activity = Robolectric.buildActivity(CalreDexViewerRootActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((CalreDexViewerPagerFragment) shown).getCurrentPageFragment();
    }

    interface Body { void run() throws Exception; }

    /** Runs [body] with the SDK's API at a MockWebServer that answers through [dispatcher]. */
    private static void withServer(Dispatcher dispatcher, Body body) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        ViewerHost.startServer(server);
        try {
            body.run();
        } finally {
            server.shutdown();
            CalreDexLcsRetrofit.INSTANCE.reset();
        }
    }

    /** Lets the page's requests and the main looper run until [done] holds, 3 s at most. */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Answers the requests whose path starts with [prefix] with [answer] and keeps them in [requests]; others 404. */
    private static Dispatcher recording(String prefix, List<RecordedRequest> requests, MockResponse answer) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith(prefix)) {
                    requests.add(request);
                    return answer;
                }
                return new MockResponse().setResponseCode(404);
            }
        };
    }

    @Test
    public void f_theLivePagesMoreMenuSharesTheServicesLiveUrlOnceTheAgreementIsAnswered() throws Exception {
        List<String> asked = new ArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                if (path.startsWith("/v2/user/agreement/is-accepted")) {
                    return json("[]");
                }
                if (path.startsWith("/v1/broadcast/123/share-rebate-url")) {
                    return json("{\"url\":\"https://s.example/l/123\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            // An external host (HostConfigs) shares its own page of the live.
            HostFragment page = startLivePage(new HostConfigs());
            CalreDexViewerLiveMoreViewModel more = new ViewModelProvider(page).get(CalreDexViewerLiveMoreViewModel.class);
            List<String> shared = new ArrayList<>();
            more.getShareUrlLive().observeForever(shared::add);

            more.requestShare();
            waitUntil(() -> !shared.isEmpty());
            // The menu closed at once; the share URL came after the viewer's agreements were asked (none to accept).
            assertEquals(Boolean.FALSE, more.getMoreMenuVisibleLive().getValue());
            assertEquals(List.of("https://host.example/live/123"), shared);
            int agreement = -1, share = -1;
            for (int i = 0; i < asked.size(); i++) {
                if (asked.get(i).startsWith("/v2/user/agreement/is-accepted")) agreement = i;
                if (asked.get(i).startsWith("/v1/broadcast/123/share-rebate-url")) share = i;
            }
            assertTrue(asked.toString(), agreement >= 0 && share > agreement);
        });
    }

    @Test
    public void g_theLivePagesLikeCountFollowsTheExtrasAndNeverGoesDown() {
        HostFragment page = startLivePage(new HostConfigs());
        LiveLikeViewModel like = new ViewModelProvider(page).get(LiveLikeViewModel.class);
        List<Long> counts = new ArrayList<>();
        like.getLikeCountData().observeForever(counts::add);
        // The live page's extras reach the page's store (startPlayback), which hands them to its listeners.
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        Gson gson = new Gson();
        liveViewModel.getViewModel().startPlayback(gson.fromJson("{\"likeInfo\":{\"count\":42}}", LiveExtras.class),
                new RequestParams(), false, null);
        liveViewModel.getViewModel().startPlayback(gson.fromJson("{\"likeInfo\":{\"count\":40}}", LiveExtras.class),
                new RequestParams(), false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(42L), counts);
    }

    @Test
    public void i_theLivePagesCouponsFollowTheExtrasAndAskForTheAlarmWhileAnAlarmCouponIsNotIssued() {
        HostFragment page = startLivePage(new HostConfigs());
        CalreDexViewerLiveCouponViewModel coupons = new ViewModelProvider(page).get(CalreDexViewerLiveCouponViewModel.class);
        List<Boolean> downloadable = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        coupons.getAllCouponsVisibleLive().observeForever(downloadable::add);
        coupons.getCouponMessageLive().observeForever(messages::add);
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        Gson gson = new Gson();

        // A plain extras answer (DEFAULT request) lists the coupons; one is not issued yet, so the download is offered.
        liveViewModel.getViewModel().startPlayback(gson.fromJson("{\"couponConfig\":{\"channelId\":5,\"couponCount\":2},"
                + "\"coupons\":[{\"couponNo\":\"c1\",\"issueStatus\":\"ISSUED\"},{\"couponNo\":\"c2\",\"issueStatus\":\"NOT_ISSUE\"}]}",
                LiveExtras.class), new RequestParams(), false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, coupons.getCouponListLive().getValue().size());
        assertEquals(Boolean.TRUE, downloadable.get(downloadable.size() - 1));
        assertEquals(page.getString(R.string.coupon_message_download), messages.get(messages.size() - 1));

        // A coupon that needs the channel's alarm and is not issued yet: the message asks for the alarm first.
        liveViewModel.getViewModel().startPlayback(gson.fromJson("{\"couponConfig\":{\"channelId\":5,\"couponCount\":1},"
                + "\"coupons\":[{\"couponNo\":\"c3\",\"issueStatus\":\"NOT_ISSUE\",\"alarmCoupon\":true}]}",
                LiveExtras.class), new RequestParams(), false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.coupon_message_alarm), messages.get(messages.size() - 1));
    }

    @Test
    public void j_aReselectedLivePagesLikeTapsOfOneSecondGoOutAsOneLikeWithTheLiveStatus() throws Exception {
        List<RecordedRequest> likes = new ArrayList<>();
        withServer(recording("/v1/broadcast/123/like", likes, json("{\"count\":30}")), () -> {
            HostFragment page = startLivePage(new HostConfigs());
            LiveLikeViewModel like = new ViewModelProvider(page).get(LiveLikeViewModel.class);
            CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
            app.solrera.ui2.SolreRaViewModel store = (app.solrera.ui2.SolreRaViewModel) liveViewModel.getViewModel();
            store.showCouponDetail(new Gson().fromJson("{\"id\":123,\"sessionStatus\":\"ONAIR\"}", LiveInfo.class));
            // The page is left and selected again: the like view model takes taps while the page loads, and its requests
            // run again after the page's earlier work was dropped.
            store.setLoading(false);
            store.setLoading(true);

            like.onLikeClicked();
            like.onLikeClicked();
            like.onLikeClicked();
            waitUntil(() -> !likes.isEmpty());
            assertEquals(1, likes.size());
            String body = likes.get(0).getBody().readUtf8();
            assertTrue(body, body.contains("\"count\":3") && body.contains("\"status\":\"ONAIR\""));
        });
    }

    @Test
    public void k_aReplayPagesOverlayShowsTheBroadcastsViewerCountAndItsBlindNotice() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        CalreDexViewerReplayViewModel viewModel = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        View overlay = (View) page.requireView().findViewById(R.id.closeButton).getParent();
        // The replay overlay (HostFragment lays it over a replay page) shows the answer's viewer count in its top
        // badge - the icon reads it out, the text stays out of accessibility - and the blind notice only while the
        // broadcast is unavailable.
        viewModel.replayDataStore().setLiveInfoResult(new Gson().fromJson(
                "{\"id\":7,\"sessionStatus\":\"END\",\"viewerCount\":10}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, overlay.findViewById(R.id.titleText).getVisibility());
        viewModel.replayDataStore().setLiveInfoResult(new Gson().fromJson(
                "{\"id\":7,\"sessionStatus\":\"BLOCK\",\"viewerCount\":12345}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        View badge = overlay.findViewById(R.id.timerView);
        android.widget.TextView count = badge.findViewById(R.id.card_caption);
        assertEquals(String.format("%,d", 12345L), count.getText().toString());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, count.getImportantForAccessibility());
        assertEquals(page.getString(R.string.viewer_count_description, 12345L),
                badge.findViewById(R.id.card_icon).getContentDescription().toString());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.titleText).getVisibility());
    }

    @Test
    public void y_aShortClipPageShowsTheClipsProductsFromTheProductsAnswerAndATapOpensTheProductsPage() throws Exception {
        List<String> asked = new ArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/shortclip/57/products")) {
                    asked.add(request.getPath());
                    return json("{\"products\":[{\"key\":\"p1\",\"name\":\"Shoe\",\"price\":1000,\"productBridgeUrl\":\"https://shop.example/p1\"},"
                            + "{\"key\":\"p2\",\"name\":\"Bag\",\"price\":2000,\"productBridgeUrl\":\"https://shop.example/p2\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startPage("https://view.portal.example/shortclips/57", new HostConfigs());
            app.jalvovan.headsup.JalvoVanProductViewModel products =
                    new ViewModelProvider(page).get(app.jalvovan.headsup.JalvoVanProductViewModel.class);
            List<app.braderia.ModalWebViewRequestInfo> opened = new ArrayList<>();
            products.getPageInfo().observeForever(opened::add);
            // The selected page asks the clip's products; the strip in the page's overlay shows them.
            for (int i = 0; i < 5 && findText(page.requireView(), "Shoe") == null; i++) {
                waitUntil(() -> findText(page.requireView(), "Shoe") != null);
            }
            assertEquals(1, asked.size());
            android.widget.TextView shoe = findText(page.requireView(), "Shoe");
            assertNotNull(shoe);
            // The strip shows the clip's first product (no product is marked representative) and a row for the others.
            assertNull(findText(page.requireView(), "Bag"));
            assertNotNull(findText(page.requireView(), page.getString(R.string.product_view_more)));

            // A tap on the strip's first product opens its product page in the page's web modal.
            shoe.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, opened.size());
            assertTrue(opened.get(0).getUrl(), opened.get(0).getUrl().startsWith("https://shop.example/p1"));
        });
    }

    @Test
    public void r1_aProductTappedInAShortClipsProductSheetAsksForTheProductClickReward() throws Exception {
        List<String> rewards = new java.util.concurrent.CopyOnWriteArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/shortclip/61/products")) {
                    return json("{\"products\":[{\"key\":\"p1\",\"name\":\"Shoe\",\"price\":1000,\"productBridgeUrl\":\"https://shop.example/p1\"},"
                            + "{\"key\":\"p2\",\"name\":\"Bag\",\"price\":2000,\"productBridgeUrl\":\"https://shop.example/p2\"}]}");
                }
                if (request.getPath().startsWith("/v1/jalvovan/rewards")) {
                    rewards.add(request.getMethod() + " " + request.getBody().readUtf8());
                    return json("{\"jalvovanRewards\":[{\"userActionTypeAlt\":\"PRODUCT_CLICK\",\"payPointAlt\":30}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            // The service's own app (the SDK keeps the configs of its first start, so they are set here): the sheet lists
            // the clip's products (an external host's list would be its own products).
            HostConfigs serviceApp = new HostConfigs() {
                @Override public String getServiceAppName() { return "calredex"; }
            };
            com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.init(RuntimeEnvironment.getApplication(), serviceApp);
            HostFragment page = startPage("https://view.portal.example/shortclips/61", serviceApp);
            String more = page.getString(R.string.product_view_more);
            waitUntil(() -> { shadowOf(Looper.getMainLooper()).idle(); return findText(page.requireView(), more) != null; });
            // The strip's "More" row opens the product sheet; a tap on a product there opens its page and asks for the reward.
            findText(page.requireView(), more).performClick();
            waitUntil(() -> { shadowOf(Looper.getMainLooper()).idle(); return findInFragments(page, "Bag") != null; });
            assertTrue(rewards.isEmpty());
            View row = findInFragments(page, "Bag");
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            row.performClick();
            waitUntil(() -> { shadowOf(Looper.getMainLooper()).idle(); return !rewards.isEmpty(); });
            assertEquals(1, rewards.size());
            // The reward names the tapped product.
            assertTrue(rewards.get(0), rewards.get(0).startsWith("POST ") && rewards.get(0).contains("PRODUCT_CLICK") && rewards.get(0).contains("p2"));
            com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.init(RuntimeEnvironment.getApplication(), new HostConfigs());
        });
    }

    private static android.widget.TextView findInFragments(androidx.fragment.app.Fragment parent, String part) {
        for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
            android.widget.TextView found = f.getView() == null ? null : findText(f.getView(), part);
            if (found == null) found = findInFragments(f, part);
            if (found != null) return found;
        }
        return null;
    }

    /** A host whose user logs in while the viewer runs: from then on it hands the viewer its login cookie. */
    static final class LoggingInHostConfigs extends HostConfigs {
        String loginCookie = "";
        @Override public String getNaverLoginCookie() { return loginCookie; }
    }

    @Test
    public void l_theLivePagesAlarmIsOffForAViewerNotLoggedInAndItsTapSubscribesToTheChannelOnceLoggedIn() throws Exception {
        List<RecordedRequest> alarmRequests = new ArrayList<>();
        withServer(recording("/v1/channels/", alarmRequests, new MockResponse().setResponseCode(200)), () -> {
            LoggingInHostConfigs host = new LoggingInHostConfigs();
            HostFragment page = startLivePage(host);
            CalreDexViewerLiveAlarmViewModel alarm = new ViewModelProvider(page).get(CalreDexViewerLiveAlarmViewModel.class);
            List<AlarmAlertInfo> alerts = new ArrayList<>();
            alarm.getAlarmStateLiveData().observeForever(alerts::add);
            // The alarm icon shows the alarm's state (the view model's loading state).
            alarm.getLoadingState().observeForever(on -> { });
            CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
            app.solrera.ui2.SolreRaViewModel store = (app.solrera.ui2.SolreRaViewModel) liveViewModel.getViewModel();
            List<Boolean> selected = new ArrayList<>();
            liveViewModel.getQuizEnabled().observeForever(selected::add);

            // The live's answer names its channel; the viewer is not logged in, so the alarm is off without asking.
            store.showCouponDetail(new Gson().fromJson("{\"id\":123,\"sessionStatus\":\"ONAIR\",\"channelId\":\"5\","
                    + "\"nickname\":\"Shop\",\"broadcasterEndUrl\":\"https://shop.example/5\"}", LiveInfo.class));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.FALSE, alarm.getLoadingState().getValue());
            assertTrue(alarmRequests.isEmpty());

            // The alarm icon's tap (the service's configuration shows the channel profile) shows the dialog that turns
            // the channel's alarm on.
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(
                    new Gson().fromJson("{\"channelProfileShow\":true}", CustomConfigResult.class));
            alarm.clearAlarmState();
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
            assertEquals(AlarmType.ALARM_ON, alerts.get(alerts.size() - 1).getAlarmType());
            assertEquals("Shop", alerts.get(alerts.size() - 1).getNickname());

            // The viewer logs in in the host and confirms (smart notifications, no night pushes).
            host.loginCookie = "NID_AUT=a; NID_SES=b";
            alarm.updateAlarmFlags(true, false, false);
            waitUntil(() -> Boolean.TRUE.equals(alarm.getLoadingState().getValue()));
            assertEquals(1, alarmRequests.size());
            assertEquals("POST", alarmRequests.get(0).getMethod());
            String path = alarmRequests.get(0).getPath();
            assertTrue(path, path.startsWith("/v1/channels/5/subscribe?broadcastId=123&")
                    && path.endsWith("&nightPushAccepted=false&smartNotificationAccepted=true"));
            assertEquals(AlarmType.ALARM_ON_COMPLETE, alerts.get(alerts.size() - 1).getAlarmType());
            // The page stays the selected one.
            assertFalse(selected.toString(), selected.contains(Boolean.FALSE));
        });
    }

    @Test
    public void u_theReplayPagesAlarmIsOffForAViewerNotLoggedInAndItsTapSubscribesToTheChannelOnceLoggedIn() throws Exception {
        List<RecordedRequest> alarmRequests = new ArrayList<>();
        withServer(recording("/v1/channels/", alarmRequests, new MockResponse().setResponseCode(200)), () -> {
            LoggingInHostConfigs host = new LoggingInHostConfigs();
            HostFragment page = startPage("https://view.portal.example/replays/7", host);
            com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayAlarmViewModel alarm =
                    new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayAlarmViewModel.class);
            List<AlarmAlertInfo> alerts = new ArrayList<>();
            alarm.getStateData().observeForever(alerts::add);
            // The alarm icon shows the alarm's state.
            alarm.getAlarmStatus().observeForever(on -> { });
            CalreDexViewerReplayViewModel replay = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);

            // The replay's answer names its channel; the viewer is not logged in, so the alarm is off without asking.
            replay.replayDataStore().setLiveInfoResult(new Gson().fromJson("{\"id\":7,\"sessionStatus\":\"END\",\"channelId\":\"5\","
                    + "\"nickname\":\"Shop\",\"broadcasterEndUrl\":\"https://shop.example/5\"}", LiveInfo.class));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.FALSE, alarm.getAlarmStatus().getValue());
            assertTrue(alarmRequests.isEmpty());

            // The alarm icon's tap shows the dialog that turns the channel's alarm on.
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(
                    new Gson().fromJson("{\"channelProfileShow\":true}", CustomConfigResult.class));
            alarm.disableAlarm();
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
            assertEquals(AlarmType.ALARM_ON, alerts.get(alerts.size() - 1).getAlarmType());
            assertEquals("Shop", alerts.get(alerts.size() - 1).getNickname());
            // The replay controller (laid over the page) shows it.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog"));

            // The viewer logs in in the host and confirms (smart notifications, night pushes): the dialog's confirm.
            host.loginCookie = "NID_AUT=a; NID_SES=b";
            alarm.updateAlarmFlags(true, true, false);
            waitUntil(() -> Boolean.TRUE.equals(alarm.getAlarmStatus().getValue()));
            assertEquals(1, alarmRequests.size());
            String path = alarmRequests.get(0).getPath();
            // A replay names no short clip: no clip id goes with it.
            assertEquals("/v1/channels/5/subscribe?broadcastId=7&nightPushAccepted=true&smartNotificationAccepted=true", path);
            assertEquals(AlarmType.ALARM_ON_COMPLETE, alerts.get(alerts.size() - 1).getAlarmType());
        });
    }

    @Test
    public void v_theReplayControllerOpensTheReportDialogWhoseReasonIsPostedWithThePlayingPosition() throws Exception {
        List<RecordedRequest> reports = new ArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/broadcast/7/exist-declaration")) return json("false");
                if (request.getPath().startsWith("/v1/broadcast/7/declaration")) {
                    reports.add(request);
                    return new MockResponse().setResponseCode(200);
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
            qs.CalreDexViewerReplayMoreViewModel more = new ViewModelProvider(page).get(qs.CalreDexViewerReplayMoreViewModel.class);
            // The more menu's report: the viewer has not reported the replay yet, so the controller opens the dialog.
            more.hideOptionMenu();
            waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("ShoppingLiveViewerReportDialog") != null);
            Fragment dialog = page.getChildFragmentManager().findFragmentByTag("ShoppingLiveViewerReportDialog");
            assertNotNull(dialog);
            android.view.ViewGroup reasons = (android.view.ViewGroup) dialog.requireView();
            android.widget.TextView first = (android.widget.TextView) reasons.getChildAt(reasons.getChildCount() - page.getResources().getStringArray(R.array.report_reasons).length);
            first.performClick();
            waitUntil(() -> !reports.isEmpty());
            assertEquals(1, reports.size());
            assertEquals("POST", reports.get(0).getMethod());
            String body = reports.get(0).getBody().readUtf8();
            assertTrue(body, body.contains(first.getText().toString()));
        });
    }

    @Test
    public void zi_theLiveOverlaysLikeButtonShowsTheLikeCountOfTheExtras() {
        HostFragment page = startLivePage(new HostConfigs());
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        liveViewModel.getViewModel().startPlayback(new Gson().fromJson("{\"likeInfo\":{\"count\":42}}", LiveExtras.class),
                new RequestParams(), false, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay's like/coupon/FAQ/profile column (LiveUserActionController) sits in its coupon layout, portrait first.
        View column = page.requireView().findViewById(R.id.coupon).findViewById(R.id.included_layout);
        assertEquals("42", ((TextView) column.findViewById(R.id.subtitle_text)).getText().toString());
        assertEquals(page.getString(R.string.user_action_like_count_description, 42L),
                column.findViewById(R.id.content_layout).getContentDescription().toString());
    }

    /** The live's info answer (v1/broadcast/123) with the broadcast's title and video form; other requests get 404. */
    private static Dispatcher liveInfoAnswer(String title, boolean landscapeVideo) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().matches("/v1/broadcast/123(\\?.*)?")) {
                    return json("{\"id\":123,\"title\":\"" + title + "\",\"sessionStatus\":\"ONAIR\",\"isLandscapeVideo\":" + landscapeVideo + "}");
                }
                return new MockResponse().setResponseCode(404);
            }
        };
    }

    @Test
    public void zk1_theLiveHeaderShowsTheBroadcastsTitleAndATapOnItOpensTheLivesInfoPage() throws Exception {
        withServer(liveInfoAnswer("Spring sale", false), () -> {
            HostFragment page = startLivePage(new HostConfigs());
            CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
            // The page's start (its before-start requester's onStart, run by the page itself) asks for the broadcast,
            // whose title the view model keeps.
            // The overlay's header (SolreRaHeader over the overlay's header layout, portrait first).
            TextView title = page.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.titleTextView);
            waitUntil(() -> "Spring sale".contentEquals(title.getText()));
            assertEquals("Spring sale", title.getText().toString());
            // A portrait video has no rotation button; a viewer not opened from a short clip has no way back to one.
            View header = (View) title.getParent();
            assertEquals(View.GONE, header.findViewById(R.id.imageSixth).getVisibility());
            assertEquals(View.GONE, header.findViewById(R.id.imageFirst).getVisibility());
            title.performClick();
            assertEquals(UrlUtils.INSTANCE.getLiveInfoUrl(123), liveViewModel.getPageInfo().getValue().getUrl());
        });
    }

    @Test
    public void zk2_theLiveHeadersRotationButtonSwitchesToTheLandscapeHeaderWithTheTitleAndBack() throws Exception {
        withServer(liveInfoAnswer("Spring sale", true), () -> {
            HostFragment page = startLivePage(new HostConfigs());
            android.view.ViewGroup header = page.requireView().findViewById(R.id.chat);
            View portrait = header.findViewById(R.id.content);
            waitUntil(() -> "Spring sale".contentEquals(((TextView) portrait.findViewById(R.id.titleTextView)).getText()));
            // A landscape video has the rotation button.
            assertEquals(View.VISIBLE, portrait.findViewById(R.id.imageSixth).getVisibility());
            assertEquals(page.getString(R.string.header_rotation_portrait_description), portrait.findViewById(R.id.imageSixth).getContentDescription());
            // The rotation tap turns the page landscape: the landscape header comes from its stub with the current title,
            // and the portrait header hides.
            portrait.findViewById(R.id.imageSixth).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View landscape = header.getChildAt(1);
            assertEquals(View.VISIBLE, landscape.getVisibility());
            assertEquals(View.GONE, portrait.getVisibility());
            assertEquals("Spring sale", ((TextView) landscape.findViewById(R.id.titleTextView)).getText().toString());
            assertEquals(page.getString(R.string.header_rotation_landscape_description), landscape.findViewById(R.id.imageSixth).getContentDescription());
            // Its rotation button turns it back.
            landscape.findViewById(R.id.imageSixth).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, landscape.getVisibility());
            assertEquals(View.VISIBLE, portrait.getVisibility());
        });
    }

    @Test
    public void zk3_theLiveHeadersRecommendTapOpensTheRecommendDrawerWhileWhichItsCloseTapDoesNotCloseTheViewer() {
        HostFragment page = startLivePage(new HostConfigs());
        assertTheRecommendDrawerHoldsTheHeadersCloseTap(page, page.requireView().findViewById(R.id.chat).findViewById(R.id.content));
    }

    @Test
    public void zl1_anEndedLivesOverlayShowsItsFinishLayoutWithTheReplayButtonOverTheLiveStatusLayout() {
        HostFragment page = startLivePage(new HostConfigs());
        // The SDK's custom configs show the replay button.
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(
                new Gson().fromJson("{\"replayButtonShow\":true}", CustomConfigResult.class));
        try {
            CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
            // The live's first answer: the broadcast has ended and has a replay.
            liveViewModel.onUpdateLiveInfoResult(new Gson().fromJson(
                    "{\"id\":123,\"title\":\"live\",\"sessionStatus\":\"END\",\"hasReplay\":true}", LiveInfo.class), true);
            shadowOf(Looper.getMainLooper()).idle();
            // The overlay's live status layout (SolreRaController over its reaction layout): the finish layout with the
            // replay button, the standby layout hidden.
            View status = page.requireView().findViewById(R.id.reaction);
            assertEquals(View.VISIBLE, status.getVisibility());
            assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_detail_layout).getVisibility());
            assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_txt_sales).getVisibility());
            assertEquals(View.GONE, status.findViewById(R.id.stats_panel_link_layout).getVisibility());
        } finally {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        }
    }

    @Test
    public void zl2_theLiveOverlaysStatusLayoutShowsOneStatesLayoutAtATimeAndHidesOnAir() {
        HostFragment page = startLivePage(new HostConfigs());
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        liveViewModel.onUpdateLiveInfoResult(new Gson().fromJson(
                "{\"id\":123,\"title\":\"live\",\"sessionStatus\":\"ONAIR\"}", LiveInfo.class), true);
        shadowOf(Looper.getMainLooper()).idle();
        View status = page.requireView().findViewById(R.id.reaction);
        assertEquals(View.GONE, status.getVisibility());
        // The page's store changes the status: a temporary stop shows the temporary layout alone.
        liveViewModel.getViewModel().showLiveInfo(CalreDexSessionStatus.TEMPORARY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_root).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.stats_panel_content_layout).getVisibility());
        // A blind broadcast swaps it for the blind layout.
        liveViewModel.getViewModel().showLiveInfo(CalreDexSessionStatus.BLIND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_content_layout).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.stats_panel_root).getVisibility());
    }

    @Test
    public void zl3_aReplyChatShowsInTheLiveOverlayWithTheAnsweredViewersIdInTheReplyColour() {
        HostFragment page = startLivePage(new HostConfigs());
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        liveViewModel.onUpdateLiveInfoResult(new Gson().fromJson(
                "{\"id\":123,\"title\":\"live\",\"sessionStatus\":\"ONAIR\"}", LiveInfo.class), true);
        liveViewModel.onChatReplied(new Gson().fromJson("{\"message\":\"kim thanks-a-lot\",\"userId\":\"kim\"}", chat.ReplyChat.class));
        shadowOf(Looper.getMainLooper()).idle();
        TextView reply = page.requireView().findViewById(R.id.product).findViewById(R.id.stub_text_subtitle);
        assertEquals(View.VISIBLE, reply.getVisibility());
        android.text.Spanned text = (android.text.Spanned) reply.getText();
        android.text.style.ForegroundColorSpan[] spans = text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
        assertEquals(page.getResources().getColor(R.color.reply_chat_user, null), spans[0].getForegroundColor());
    }

    @Test
    public void zg_theReplayOverlaysLikeButtonCountsATapAndMovesToTheLandscapeLayoutWithTheLandscapeFlag() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        CalreDexViewerReplayViewModel viewModel = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel like = new ViewModelProvider(page)
                .get(com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel.class);
        int[] taps = {0};
        like.getLikeClicked().observeForever(unit -> taps[0]++);
        // The overlay's like/FAQ/profile column (ReplayUserActionPortraitHolder) starts on its portrait layout.
        View column = page.requireView().findViewById(R.id.noticeView);
        column.findViewById(R.id.footer).performClick();
        assertEquals(1, taps[0]);
        assertNull(column.findViewById(R.id.badge_container));
        // A landscape page inflates the landscape layout from its stub, which takes the like button from then on.
        viewModel.replayDataStore().setLandscape(true);
        shadowOf(Looper.getMainLooper()).idle();
        View landscapeLike = column.findViewById(R.id.badge_container);
        assertEquals(View.VISIBLE, ((View) landscapeLike.getParent()).getVisibility());
        landscapeLike.performClick();
        assertEquals(2, taps[0]);
        // Back in portrait the landscape layout hides.
        viewModel.replayDataStore().setLandscape(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) landscapeLike.getParent()).getVisibility());
    }

    @Test
    public void zg1_aLandscapeReplayPageHidesThePortraitUserActionColumnUntilItTurnsBackToPortrait() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        CalreDexViewerReplayViewModel viewModel = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        View portrait = page.requireView().findViewById(R.id.noticeView).findViewById(R.id.stub_container_content);
        viewModel.replayDataStore().setLandscape(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, portrait.getVisibility());
        viewModel.replayDataStore().setLandscape(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, portrait.getVisibility());
    }

    @Test
    public void zj1_theReplayOverlaysHeaderShowsTheTitleMovesToItsLandscapeHeaderAndItsRotationTapTurnsBackToPortrait() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        CalreDexViewerReplayViewModel viewModel = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        // The overlay's header (ReplayHeaderController): the portrait header shows the broadcast's title.
        android.view.ViewGroup header = page.requireView().findViewById(R.id.productInfo);
        viewModel.replayDataStore().setLiveInfoResult(new Gson().fromJson("{\"id\":7,\"title\":\"Spring sale\"}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        View portrait = header.findViewById(R.id.content);
        assertEquals("Spring sale", ((TextView) portrait.findViewById(R.id.titleTextView)).getText().toString());
        // A landscape page inflates the landscape header from its stub, which takes the title and the buttons.
        viewModel.replayDataStore().setLandscape(true);
        shadowOf(Looper.getMainLooper()).idle();
        View landscape = header.getChildAt(1);
        assertEquals("Spring sale", ((TextView) landscape.findViewById(R.id.titleTextView)).getText().toString());
        View rotation = landscape.findViewById(R.id.imageSixth);
        assertEquals(page.getString(R.string.header_rotation_landscape_description), rotation.getContentDescription().toString());
        // Its rotation button turns the page back to portrait.
        rotation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, viewModel.landscapeLiveData().getValue());
    }

    @Test
    public void zj2_theReplayHeadersRecommendTapOpensTheRecommendDrawerWhileWhichItsCloseTapDoesNotCloseTheViewer() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        assertTheRecommendDrawerHoldsTheHeadersCloseTap(page, page.requireView().findViewById(R.id.productInfo).findViewById(R.id.content));
    }

    /**
     * The portrait header's recommend tap opens the recommend drawer; while it is open the header's close tap is
     * dropped, and once it is closed the tap closes a viewer not opened from a short clip.
     */
    private static void assertTheRecommendDrawerHoldsTheHeadersCloseTap(HostFragment page, View portrait) {
        androidx.drawerlayout.widget.DrawerLayout drawer = page.requireActivity().findViewById(R.id.drawer_layout);
        // The drawer slides on drawing frames, which Robolectric doesn't draw: the test runs them.
        Runnable frames = () -> {
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                drawer.computeScroll();
            }
        };
        try {
            portrait.findViewById(R.id.imageFifth).performClick();
            frames.run();
            assertTrue(drawer.isDrawerOpen(android.view.Gravity.END));
            portrait.findViewById(R.id.imageSecond).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.requireActivity().isFinishing());
            drawer.closeDrawer(android.view.Gravity.END);
            frames.run();
            portrait.findViewById(R.id.imageSecond).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.requireActivity().isFinishing());
        } finally {
            app.pager.PagerFlags.setSettling(false);
        }
    }

    @Test
    public void m_aReplayPagePlayingDolbyVisionShowsItsNoticeInTheOverlaysHeadsUpCard() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        CalreDexViewerReplayViewModel viewModel = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        android.view.ViewGroup card = page.requireView().findViewById(R.id.cardView);
        assertEquals(0, card.getChildCount());
        // The player presenter's Dolby check finds the replay's track playable as Dolby Vision: the page's heads-up
        // (ReplayHeadsUpPresenter over the replay heads-up view model) puts the Dolby Vision notice in the overlay's card.
        viewModel.replayDataStore().setDolbyVisionPlayable(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, card.getChildCount());
        android.widget.TextView message = card.findViewById(R.id.tv_message);
        assertEquals(page.getString(R.string.heads_up_dolby_vision_message), message.getText().toString());
    }

    @Test
    public void s_aShortClipRequestBuildsTheShortClipPageThatPlaysTheClipsAnswer() {
        HostFragment page = startPage("https://view.portal.example/shortclips/55", new HostConfigs());
        assertTrue(page.getRequestInfo().isJalvoVanType());
        assertNotNull(page.getPlayerManager());
        // The page's short-clip view model is built over the page's short-clip store and request.
        com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel viewModel =
                new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel.class);
        assertSame(page.getRequestInfo(), viewModel.getCurrentRequestInfo());
        shopping.solrera.CalreDexViewerViewModel store = (shopping.solrera.CalreDexViewerViewModel) viewModel.getViewerState();

        // The clip's answer with its stream: the page's player controller hands it to the page's player.
        store.onJalvoVanResult(new Gson().fromJson(
                "{\"title\":\"clip\",\"playback\":\"https://cdn.example/clip/55.m3u8\"}", jalvovan.JalvoVanInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        CalreDexPlayerInfo info = page.getPlayerManager().getPlayInfo();
        assertNotNull(info);
        assertEquals("55", info.getContentId());
        assertEquals("https://cdn.example/clip/55.m3u8", info.getPlayback());
    }

    @Test
    public void t_theShortClipsStandbyLayerShowsUntilItPlaysAndATapOnItHidesTheClipsLayer() {
        HostFragment page = startPage("https://view.portal.example/shortclips/56", new HostConfigs());
        View standby = page.getContentBinding().bottomBinding.getRoot();
        assertEquals(View.VISIBLE, standby.getVisibility());
        com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel viewModel =
                new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel.class);
        List<Boolean> layerShown = new ArrayList<>();
        viewModel.getLayerVisibility().observeForever(layerShown::add);
        assertEquals(Boolean.TRUE, layerShown.get(layerShown.size() - 1));

        // A single tap on the standby layer (LiveStandbyController's gesture listener) reaches the short-clip view model.
        long now = android.os.SystemClock.uptimeMillis();
        standby.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        standby.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Boolean.FALSE, layerShown.get(layerShown.size() - 1));
    }

    @Test
    public void z_aShortClipsTextShowsAsTheOverlaysHeadsUpThatSlidesInAndOut() {
        HostFragment page = startPage("https://view.portal.example/shortclips/57", new HostConfigs());
        // The viewer saw its swipe guide (a heads-up waits for it otherwise).
        app.viewer.prefs.CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(true);
        com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel viewModel =
                new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel.class);
        shopping.solrera.CalreDexViewerViewModel store = (shopping.solrera.CalreDexViewerViewModel) viewModel.getViewerState();
        android.view.ViewGroup card = page.requireView().findViewById(R.id.cardView1);
        assertEquals(View.GONE, card.getVisibility());

        // The store's text (a reward's start) reaches the page's heads-up view model, and the page's heads-up controller
        // puts it in the short-clip overlay's card, which slides in and out (at once under Robolectric) and is gone again.
        store.setSubtitle("Watch 10 s for points");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, card.getChildCount());
        assertNotNull(findText(card, "Watch 10 s for points"));
        assertEquals(View.GONE, card.getVisibility());
        // Its slide-out freed the heads-up queue: the next text takes the card.
        store.setSubtitle("Buy now for more");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, card.getChildCount());
        assertNotNull(findText(card, "Buy now for more"));
    }

    @Test
    public void zh_aShortClipPagesRewardsPanelShowsTheProductClickPointsOfTheRewardsAnswer() throws Exception {
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/jalvovan/rewards")) {
                    asked.add(request.getMethod() + " " + request.getBody().readUtf8());
                    return json("{\"exposeNeedLoginIcon\":false,\"jalvovanRewards\":[{\"userActionTypeAlt\":\"PRODUCT_CLICK\",\"payPointAlt\":30,\"maxPayPointAlt\":50}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startPage("https://view.portal.example/shortclips/59", new HostConfigs());
            // The page's rewards controller inflated the overlay's rewards panel.
            View productPanel = page.requireView().findViewById(R.id.liveBadgeLayoutFirst);
            assertNotNull(productPanel);
            com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel rewards =
                    new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel.class);
            rewards.sendProductRewards("https://shop.example/p/1", null, null,
                    java.util.Collections.singletonList(new Gson().fromJson("{\"key\":\"p1\"}", calredex.jalvovan.JalvoVanProductResult.class)));
            android.view.ViewGroup panel = (android.view.ViewGroup) productPanel.getParent();
            waitUntil(() -> { shadowOf(Looper.getMainLooper()).idle(); return findText(panel, "30") != null; });
            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).startsWith("POST ") && asked.get(0).contains("PRODUCT_CLICK") && asked.get(0).contains("p1"));
            // The panel shows the answer's product points; the watching panel (no watching reward) stays hidden.
            assertEquals(View.VISIBLE, productPanel.getVisibility());
            assertEquals(View.GONE, page.requireView().findViewById(R.id.liveBadgeLayoutThird).getVisibility());
        });
    }

    @Test
    public void zp_aShortClipPageThatAsksForAProductRewardStaysSelected() throws Exception {
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                if (request.getPath().startsWith("/v1/shortclip/63/products")) {
                    return json("{\"products\":[{\"key\":\"p1\",\"name\":\"Shoe\",\"price\":1000,\"productBridgeUrl\":\"https://shop.example/p1\"}]}");
                }
                if (request.getPath().startsWith("/v1/jalvovan/rewards")) {
                    return json("{\"jalvovanRewards\":[{\"userActionTypeAlt\":\"PRODUCT_CLICK\",\"payPointAlt\":30}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startPage("https://view.portal.example/shortclips/63", new HostConfigs());
            app.jalvovan.headsup.JalvoVanProductViewModel products =
                    new ViewModelProvider(page).get(app.jalvovan.headsup.JalvoVanProductViewModel.class);
            waitUntil(() -> { shadowOf(Looper.getMainLooper()).idle(); return findText(page.requireView(), "Shoe") != null; });
            assertNotNull(findText(page.requireView(), "Shoe"));
            com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel rewards =
                    new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel.class);
            rewards.setLoading(true);
            rewards.sendProductRewards("https://shop.example/p1", null, null,
                    java.util.Collections.singletonList(new Gson().fromJson("{\"key\":\"p1\"}", calredex.jalvovan.JalvoVanProductResult.class)));
            waitUntil(() -> { shadowOf(Looper.getMainLooper()).idle(); return rewards.getRewardAnimationType().getValue() != null; });
            shadowOf(Looper.getMainLooper()).idle();
            // The reward request's loading is not the page's selection: the page stays selected, its heads-ups still
            // show and its products were asked once.
            assertEquals(Boolean.TRUE, products.getDataStore().isPageSelected().getValue());
            assertFalse(products.isHeadsUpDisabled());
            assertEquals(1, asked.stream().filter(p -> p.startsWith("/v1/shortclip/63/products")).count());
        });
    }

    @Test
    public void za_aShortClipPageAsksItsChannelsAlarmForALoggedInViewerAndShowsItOn() throws Exception {
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/channels/")) {
                    asked.add(request.getMethod() + " " + request.getPath());
                    return json("{\"value\":true}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            LoggingInHostConfigs host = new LoggingInHostConfigs();
            host.loginCookie = "NID_AUT=a; NID_SES=b";
            HostFragment page = startPage("https://view.portal.example/shortclips/58", host);
            // The SDK keeps the configs of its first start; the logged-in host's become its configs.
            com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.init(RuntimeEnvironment.getApplication(), host);
            com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel viewModel =
                    new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel.class);
            shopping.solrera.CalreDexViewerViewModel store = (shopping.solrera.CalreDexViewerViewModel) viewModel.getViewerState();

            // The clip's answer names its channel: the page's short-clip alarm (which the page's dialogs helper
            // JalvoVanFragment made) asks whether the viewer subscribed to it.
            store.onJalvoVanResult(new Gson().fromJson("{\"title\":\"clip\",\"channelId\":5,\"channelName\":\"Shop\"}",
                    jalvovan.JalvoVanInfo.class));
            shadowOf(Looper.getMainLooper()).idle();
            waitUntil(() -> !asked.isEmpty());
            assertEquals(java.util.Collections.singletonList("GET /v1/channels/5/is-subscribed"), asked);
            // The viewer did: the alarm is on.
            com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanAlarmViewModel alarm =
                    new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanAlarmViewModel.class);
            alarm.getLoadingState().observeForever(on -> { });
            waitUntil(() -> Boolean.TRUE.equals(alarm.getLoadingState().getValue()));
            assertEquals(Boolean.TRUE, alarm.getLoadingState().getValue());
            assertEquals("Shop", alarm.getChannelName());
        });
    }

    /** Opens [content] as the page's modal dialog (the modal web view launcher with a content fragment). */
    private static app.braderia.BradeRiaDialogFragment openModal(HostFragment page, app.braderia.ModalContainer content) {
        app.braderia.BradeRiaDialogFragment modal = app.braderia.ModalWebViewLauncherKt.showModalWebView(page.getChildFragmentManager(),
                new app.braderia.ModalWebViewRequestInfo(app.braderia.ViewType.ExpandedViewType,
                        app.braderia.HeaderType.Companion.create(null, null), "", null), null, content);
        shadowOf(Looper.getMainLooper()).idle();
        return modal;
    }

    private static final String TWO_PRODUCTS = "\"externalProducts\":[{\"key\":\"p1\",\"name\":\"Shoe\",\"productBridgeUrl\":\"https://shop.example/p1\"},"
            + "{\"key\":\"p2\",\"name\":\"Bag\",\"productBridgeUrl\":\"https://shop.example/p2\"}]";

    @Test
    public void n_theLivePagesProductStripShowsTheBroadcastsProductsAndATapOpensTheProductsPage() {
        // An external host (HostConfigs): the panel shows the service's own products (externalProducts).
        HostFragment page = startLivePage(new HostConfigs());
        app.live.promotion.ProductListViewModel products = new ViewModelProvider(page).get(app.live.promotion.ProductListViewModel.class);
        List<app.braderia.ModalWebViewRequestInfo> opened = new ArrayList<>();
        products.getPageInfo().observeForever(opened::add);
        products.getProductListLiveData().observeForever(list -> { });
        CalreDexViewerLiveViewModel live = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        live.getViewModel().showCouponDetail(new Gson().fromJson("{\"id\":123,\"title\":\"Spring live\",\"sessionStatus\":\"ONAIR\","
                + TWO_PRODUCTS + "}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, products.getProductListLiveData().getValue().size());
        View panel = page.requireView().findViewById(R.id.panel_layout);
        android.widget.TextView shoe = findText(panel, "Shoe");
        assertNotNull(shoe);
        assertNotNull(findText(panel, "Bag"));
        shoe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, opened.size());
        assertTrue(opened.get(0).getUrl(), opened.get(0).getUrl().startsWith("https://shop.example/p1"));
        assertEquals("Spring live", opened.get(0).getHeaderType().getTitle());
    }

    @Test
    public void o_aTapOnTheReplayPagesProductStripSelectsTheProductForItsDetailSheet() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        app.replay.ReplayProductViewModel products = new ViewModelProvider(page).get(app.replay.ReplayProductViewModel.class);
        List<String> selected = new ArrayList<>();
        products.getSelectedProductKeyLiveData().observeForever(selected::add);
        CalreDexViewerReplayViewModel replay = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        replay.replayDataStore().setLiveInfoResult(new Gson().fromJson("{\"id\":7,\"sessionStatus\":\"END\",\"externalProducts\":["
                + "{\"key\":\"p1\",\"name\":\"Shoe\",\"image\":\"https://img.example/p1.png\"},"
                + "{\"key\":\"p2\",\"name\":\"Bag\",\"image\":\"https://img.example/p2.png\"}]}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();

        // The strip (in the replay overlay) shows the replay's products; a tap on a product it knows selects it.
        android.widget.TextView bag = findText(page.requireView(), "Bag");
        assertNotNull(bag);
        bag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("p2"), selected);
    }

    @Test
    public void p_aProductTapInTheReplaysProductModalOpensTheProductsDetailSheet() {
        HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
        CalreDexViewerReplayViewModel replay = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        replay.replayDataStore().setLiveInfoResult(new Gson().fromJson("{\"id\":7,\"sessionStatus\":\"END\"," + TWO_PRODUCTS + "}", LiveInfo.class));
        app.braderia.BradeRiaDialogFragment modal = openModal(page, productmodal.ProductModalFragment.Companion.newInstance(page.getRequestInfo(), null));

        androidx.recyclerview.widget.RecyclerView list = modal.requireView().findViewById(R.id.rcv_product_list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment detail = modal.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(detail), detail instanceof app.options.ui.ProductDetailFragment);
        assertEquals("p1", detail.requireArguments().getString("productKey"));
    }

    @Test
    public void q_aLivePagesModalPagerShowsTheProductAndCouponTabsAndItsCloseButtonClosesTheModal() {
        HostFragment page = startLivePage(new HostConfigs());
        CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        liveViewModel.getViewModel().showCouponDetail(new Gson().fromJson("{\"id\":123,\"sessionStatus\":\"ONAIR\"," + TWO_PRODUCTS + "}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        app.braderia.BradeRiaDialogFragment modal = openModal(page, live.viewer.modal.ModalPagerFragment.Companion.newInstance(page.getRequestInfo(),
                com.navercorp.android.selective.livecommerceviewer.ui.common.modalpager.ShoppingLiveViewerModalPagerTab.COUPON, true));

        app.ui.binding.TabPagerBinding pager = app.ui.binding.TabPagerBinding.bind(modal.getChildFragmentManager().getFragments().get(0).requireView());
        assertEquals(2, pager.tabs.getTabCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
        pager.ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(modal.isAdded());
    }

    @Test
    public void w_aChatTypedInTheLivePagesChatInputGoesOutWithItsSendButtonAndShowsInTheChat() throws Exception {
        List<RecordedRequest> sent = new ArrayList<>();
        withServer(recording("/v1/broadcast/123/comment", sent, json("{\"commentNo\":41,\"message\":\"hello\",\"commentType\":\"CHATTING\"}")), () -> {
            HostFragment page = startLivePage(new HostConfigs());
            com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel chat =
                    new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel.class);
            CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
            app.solrera.ui2.SolreRaViewModel store = (app.solrera.ui2.SolreRaViewModel) liveViewModel.getViewModel();
            store.showCouponDetail(new Gson().fromJson("{\"id\":123,\"sessionStatus\":\"ONAIR\"}", LiveInfo.class));
            // The live status answer (the viewer is no manager; no file of the build asks for it yet) sets the page's
            // chat input to its chat mode.
            chat.onUpdateLiveStatus(new livestatus.LiveStatusResult(false, null, null),
                    new livestatus.LiveStatusRequestParams(livestatus.LiveStatusRequestType.DEFAULT), false, null);
            shadowOf(Looper.getMainLooper()).idle();
            View chatMode = page.requireView().findViewById(R.id.chat_mode);
            android.widget.EditText input = chatMode.findViewById(R.id.backKeyEditTextInput);
            android.widget.TextView send = chatMode.findViewById(R.id.backKeyEditTextText);
            input.setText(" hello ");
            assertTrue(send.isEnabled());
            send.performClick();
            waitUntil(() -> !sent.isEmpty() && chat.getChatList().getValue() != null && !chat.getChatList().getValue().isEmpty());
            assertEquals("/v1/broadcast/123/comment?status=ONAIR", sent.get(0).getPath());
            assertTrue(sent.get(0).getBody().readUtf8().contains("hello"));
            Object shown = chat.getChatList().getValue().get(0);
            assertEquals("hello", ((shopping.live.chat.UserChatItem) shown).getResult().getMessage());
            // The sent chat empties the input, which turns its send button off, and shows in the page's chat list.
            assertEquals("", input.getText().toString());
            assertFalse(send.isEnabled());
            androidx.recyclerview.widget.RecyclerView list = page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, list.getAdapter().getItemCount());
        });
    }

    @Test
    public void x_theLivePagesChatListShowsTheLivesRecentChatsOnceItsViewIsUp() throws Exception {
        List<String> asked = new ArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/broadcast/123/recent-comments")) {
                    asked.add(request.getPath());
                    return json("{\"comments\":[{\"commentNo\":41,\"message\":\"hello\"},{\"commentNo\":42,\"message\":\"hi\"}],\"next\":99}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startLivePage(new HostConfigs());
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
            // The list's view is up over an empty chat: the chats load from the start and fill the list.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            assertTrue(asked.get(0), asked.get(0).startsWith("/v1/broadcast/123/recent-comments?next=0"));
            assertEquals(2, list.getAdapter().getItemCount());
        });
    }

    @Test
    public void zn_aReplayPagePlayedFromItsStartShowsTheServersReplayChatsAsPlaybackReachesThemWithTheFixedNotice() throws Exception {
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/broadcast/7/replays/comments")) {
                    asked.add(request.getPath());
                    return json("{\"chats\":[{\"commentNo\":1,\"message\":\"first\",\"createdAtMilli\":0},"
                            + "{\"commentNo\":2,\"message\":\"early\",\"createdAtMilli\":5000},"
                            + "{\"commentNo\":3,\"message\":\"later\",\"createdAtMilli\":20000}],\"nextMilli\":60000,\"hasNext\":true,\"lastCommentNo\":3}");
                }
                if (request.getPath().startsWith("/v2/broadcast/7/replays/extras")) {
                    return json("{\"broadcastItem\":{\"notices\":[{\"noticeId\":3,\"type\":\"FIXED_CHAT\",\"message\":\"pinned\",\"startSecond\":8}],\"lastSecond\":100}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startPage("https://view.portal.example/replays/7", new HostConfigs());
            com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayChatViewModel chat = new ViewModelProvider(page)
                    .get(com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayChatViewModel.class);
            View chatLayout = page.requireView().findViewById(R.id.couponView);
            androidx.recyclerview.widget.RecyclerView list = chatLayout.findViewById(R.id.recycler_view);
            TextView title = chatLayout.findViewById(R.id.list_title);
            // No seek: the page's replay extras (its detail) come in and the first chats are asked for from the
            // start; the one written at 0 s shows at once.
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(asked.get(0), asked.get(0).contains("includeBeforeComment=true&lastCommentNo=0&lastCreatedAtMilli=0"));
            // Playback reaches 10 s: the chat written by then joins, the notice of the extras pinned then shows in
            // the list's title with its delete icon; at 21 s the later chat joins.
            new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class).replayDataStore().setPlayState(app.player.Player.PlayerState.PLAYING);
            chat.onProgress(10_000L, 0L, 0L);
            waitUntil(() -> list.getAdapter().getItemCount() == 2 && title.getText().toString().contains("pinned"));
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("pinned", title.getText().toString());
            assertEquals(View.VISIBLE, chatLayout.findViewById(R.id.primary_image).getVisibility());
            chat.onProgress(21_000L, 0L, 0L);
            waitUntil(() -> list.getAdapter().getItemCount() == 3);
            assertEquals(3, list.getAdapter().getItemCount());
        });
    }

    /** The host starts the viewer at [url] as a page of the pager's recommendations: its request carries [tip]. */
    private static HostFragment startRecommendedPage(String url, String tip) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, url,
                RuntimeEnvironment.getApplication(), new HostConfigs(), new CalreDexViewerSdkUiConfigs());
        Intent started = shadowOf(host).getNextStartedActivity();
        CalreDexViewerRequestInfo request = started.getParcelableExtra("solreRaRequestInfo");
        request.setRecommend(true);
        request.setRecommendTooltip(tip);
        started.putExtra("solreRaRequestInfo", request);
        CalreDexViewerRootActivity activity = Robolectric.buildActivity(CalreDexViewerRootActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((CalreDexViewerPagerFragment) shown).getCurrentPageFragment();
    }

    @Test
    public void zm1_aRecommendedLivePageShowsItsRecommendTipInTheOverlayUntilATapHidesIt() {
        HostFragment page = startRecommendedPage("https://view.portal.example/lives/123", "More lives like this");
        // The overlay's tool-tips (LiveToolTipViewController over the page's FooterBarBinding) show the request's tip.
        View tip = page.requireView().findViewById(R.id.gift_tooltip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("More lives like this", ((TextView) tip.findViewById(R.id.badge_label)).getText().toString());
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void zm2_aRecommendedReplayPageShowsItsRecommendTipInTheOverlayForItsDisplayTime() {
        HostFragment page = startRecommendedPage("https://view.portal.example/replays/7", "More replays like this");
        // The replay overlay's tool-tips (ReplayToolTipViewController over the page's OverlayPanelBinding).
        View tip = page.requireView().findViewById(R.id.tooltipSecond);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("More replays like this", ((TextView) tip.findViewById(R.id.badge_label)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(app.extensions.ToolTipAnimationsKt.TOOLTIP_DISPLAY_MS + 300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
