package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import org.robolectric.RuntimeEnvironment;

import app.pager.CalreDexViewerPagerFragment;
import app.live.promotion.CalreDexViewerGroupLiveViewModel;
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
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import calredex.viewer.model.CalreDexPlayerInfo;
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
import grouplive.GroupLiveState;
import shopping.live.network.CalreDexLcsRetrofit;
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

    /** The host's settings: an external host app that starts the viewer as an activity. */
    static final class HostConfigs extends CalreDexViewerSdkConfigs {
        @Override public String getTr() { return "host"; }
        @Override public String getViewerServiceId() { return "host-service"; }
        @Override public String getServiceAppName() { return "host-app"; }
        @Override public String getServiceAppLcsName() { return "host-app"; }
        @Override public boolean getUseActivity() { return true; }
        @Override public void loginNaver(Fragment fragment, int requestCode) { }
        @Override public String getWebBrowserCookie(String domain, String name) { return null; }
        @Override public String getExternalLiveShareUrlStringFormat() { return "https://host.example/live/%d"; }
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
        server.start();
        UrlUtils.setBaseUrlOverride(server.url("/").toString());
        CalreDexLcsRetrofit.INSTANCE.reset();
        try {
            body.run();
        } finally {
            server.shutdown();
            UrlUtils.setBaseUrlOverride(null);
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
    public void h_aGroupedLivePagesChartShowsItsGroupAndTheBroadcastItGoesOnWith() throws Exception {
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/broadcast-group/9/counts")) {
                    return json("{\"groupId\":9,\"liveId\":124}");
                }
                if (path.startsWith("/v1/broadcast-group/9")) {
                    return json("{\"liveId\":124,\"title\":\"Spring sale\",\"bannerUrl\":\"https://img.example/b.png\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
            HostFragment page = startLivePage(new HostConfigs());
            CalreDexViewerGroupLiveViewModel group = new ViewModelProvider(page).get(CalreDexViewerGroupLiveViewModel.class);
            List<GroupLiveState> states = new ArrayList<>();
            group.getLiveCountState().observeForever(states::add);
            // The live's first answer names its group: the page's store hands it to its listeners (showCoupon).
            CalreDexViewerLiveViewModel liveViewModel = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
            liveViewModel.getViewModel().showCouponDetail(new Gson().fromJson(
                    "{\"id\":123,\"sessionStatus\":\"ONAIR\",\"groupId\":9}", LiveInfo.class));
            GroupLiveState expected = new GroupLiveState("Spring sale", "https://img.example/b.png", 9L, 124L);
            waitUntil(() -> states.contains(expected));
            assertEquals(expected, states.get(states.size() - 1));
        });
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
        withServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/broadcast/123/like")) {
                    likes.add(request);
                    return json("{\"count\":30}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, () -> {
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
}
