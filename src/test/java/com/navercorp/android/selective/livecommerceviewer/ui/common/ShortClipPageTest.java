package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static stubserver.ViewerHost.findExact;
import static stubserver.ViewerHost.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.solrera.ui.HostFragment;
import calredex.viewer.model.CalreDexPlayerInfo;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import live.model.FlickingLogCode;
import playerviewmodel.CalreDexPlayerPresenter;
import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A host opens the short clip 501 of stubs/server/data.json (ViewerHost) against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipPageTest {
    static final String CLIP = "GET /v1/shortclip/501";
    ViewerStubServer server;
    HostFragment page;

    HostFragment open() {
        return open(true);
    }

    /** [online]: the device is online (the polling managers poll only then). */
    HostFragment open(boolean online) {
        if (online) ViewerHost.online();
        server = ViewerHost.startServer();
        return page = ViewerHost.open("https://view.portal.example/shortclips/501");
    }

    @After
    public void closeServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        // The page's view model hears it is no longer selected: its polling stops (no tick reaches the tests after).
        if (page != null && page.isAdded()) {
            new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel.class)
                    .onLoadingChanged(false);
        }
        RxJavaPlugins.reset();
        preference.ViewerPreferences.INSTANCE.setSwipeGuideShown(false);
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        if (server != null) ViewerHost.stopServer(server);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        ViewerHost.runUntil(done, 15000);
    }

    static boolean shown(HostFragment page, String text) {
        TextView found = findText(page.requireView(), text);
        return found != null && found.isShown();
    }

    long count(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    boolean asked(String prefix) {
        return server.requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void e1_aSelectedShortClipPlaysItsOwnAnswerPollsItAndKeepsItsProducts() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HostFragment page = open();
        waitUntil(() -> page.getPlayerManager().getPlayInfo() != null && shown(page, "Baby spinach"));
        CalreDexPlayerInfo info = page.getPlayerManager().getPlayInfo();
        assertNotNull(info);
        assertEquals(server.baseUrl() + "media/master.m3u8", info.getPlayback());
        assertEquals("30-second salad", info.getTitle());
        assertEquals(1, count(CLIP));
        // The answer's polling interval: the clip is asked again, and that answer keeps the products on the strip.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitUntil(() -> count(CLIP) == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(CLIP));
        assertTrue(shown(page, "Baby spinach"));
    }

    @Test
    public void e3_theClipsChannelRowShowsItsChannelAndATapAsksAboutItsAlarm() throws Exception {
        // The start-up configuration (asked once a viewer, see ViewerBeforeStarting): channel profiles and coupons show.
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(new com.google.gson.Gson()
                .fromJson("{\"channelProfileShow\":true,\"couponDownloadEnable\":true}", customconfig.CustomConfigResult.class));
        HostFragment page = open();
        // The page's init configuration shows channel profiles; the row names the clip's channel.
        com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanAlarmViewModel alarm = new ViewModelProvider(page)
                .get(com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanAlarmViewModel.class);
        // The alarm's state comes with the channel's subscription answer.
        waitUntil(() -> findExact(page.requireView(), "Green Market") != null && alarm.getAlarmInfo() != null
                && com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.isChannelProfileShow());
        assertNotNull(server.requests().toString(), alarm.getAlarmInfo());
        assertTrue(server.requests().toString(),
                com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.isChannelProfileShow());
        java.util.List<Object> alerts = new java.util.ArrayList<>();
        alarm.getAlarmStateLiveData().observeForever(alerts::add);
        ((View) findExact(page.requireView(), "Green Market").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(alerts + " " + page.getChildFragmentManager().getFragments(),
                page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog"));
    }

    @Test
    public void e9_anUnknownClipShowsTheErrorDialogOfContentThatIsGone() throws Exception {
        ViewerHost.online();
        server = ViewerHost.startServer();
        page = ViewerHost.open("https://view.portal.example/shortclips/599");
        String title = page.getString(com.navercorp.android.selective.livecommerceviewer.R.string.deleted_error_title);
        waitUntil(() -> errorDialog(page) != null && errorDialog(page).getDialog() != null
                && findText(errorDialog(page).getDialog().getWindow().getDecorView(), title) != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/shortclip/599")));
        assertNotNull(String.valueOf(page.getChildFragmentManager().getFragments()), errorDialog(page));
        assertNotNull(findText(errorDialog(page).getDialog().getWindow().getDecorView(), title));
    }

    /** The common dialog shown by the page or a fragment under it, else null. */
    static androidx.fragment.app.DialogFragment errorDialog(Fragment fragment) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof app.livechat.dialog.CalreDexCommonDialog) return (androidx.fragment.app.DialogFragment) child;
            androidx.fragment.app.DialogFragment found = errorDialog(child);
            if (found != null) return found;
        }
        return null;
    }

    static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void e4_aRewardsAnswersHeadsUpTextShowsInTheClipsHeadsUpCard() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HostFragment page = open();
        // A viewer who has seen the swipe guide (until then the heads-ups wait for it).
        preference.ViewerPreferences.INSTANCE.setSwipeGuideShown(true);
        waitUntil(() -> count(CLIP) == 1 && page.getPlayerManager().getPlayInfo() != null);
        // The clip's DT tick asks the watching reward, whose answer carries the heads-up text.
        clock.triggerActions();
        waitUntil(() -> findText(page.requireView(), "Watch and earn points") != null);
        assertNotNull(findText(page.requireView(), "Watch and earn points"));
    }

    @Test
    public void e5_theClipsWatchingRewardShowsOnItsPanelWhosePopupsHistoryLinkOpensInThePage() throws Exception {
        HostFragment page = open();
        // The clip's DT polling asks the watching reward; its panel shows its points.
        waitUntil(() -> asked("POST /v1/jalvovan/rewards") && findExact(page.requireView(), "10") != null);
        assertTrue(server.requests().toString(), asked("POST /v1/jalvovan/rewards"));
        assertTrue(findExact(page.requireView(), "10").isShown());
        page.requireView().findViewById(go.AppResources.Id.liveBadgeLayoutThird).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reward's popup: its history button opens the reward history in the page's web view.
        TextView history = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && history == null) history = findText(f.getView(), "History");
        }
        assertNotNull(history);
        history.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getChildFragmentManager().findFragmentByTag(app.webview.WebViewFragment.Companion.getTag()));
    }

    @Test
    public void e6_aShortClipWithItsLoungeShowsTheLoungeBanner() throws Exception {
        // The start-up configuration (asked once a viewer, see ViewerBeforeStarting): channel profiles and coupons show.
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(new com.google.gson.Gson()
                .fromJson("{\"channelProfileShow\":true,\"couponDownloadEnable\":true}", customconfig.CustomConfigResult.class));
        HostFragment page = open();
        waitUntil(() -> shown(page, "Green Market lounge"));
        app.jalvovan.headsup.LoungeViewModel lounge = new ViewModelProvider(page).get(app.jalvovan.headsup.LoungeViewModel.class);
        assertTrue(server.requests() + " visible=" + lounge.isBannerVisible().getValue() + " lounge=" + lounge.getBannerLounge().getValue()
                + " found=" + findText(page.requireView(), "Green Market lounge"), shown(page, "Green Market lounge"));
    }

    @Test
    public void e7_aLongPressOnTheClipShowsItsPlayersPermissionDialog() throws Exception {
        HostFragment page = open();
        waitUntil(() -> page.getPlayerManager().getPlayInfo() != null);
        // The user holds a finger on the clip: the pager's gesture layout sees the touch first.
        View gestures = page.requireParentFragment().requireView().findViewById(com.navercorp.android.selective.livecommerceviewer.R.id.gesture_detect_layout);
        long now = android.os.SystemClock.uptimeMillis();
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, gestures.getWidth() / 2f, gestures.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNotNull(page.getChildFragmentManager().getFragments().toString(), page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog"));
    }

    @Test
    public void e8_aLiveChosenInTheClipsDrawerOpensTheLivePage() throws Exception {
        HostFragment page = open();
        app.pager.CalreDexViewerPagerFragment pager = (app.pager.CalreDexViewerPagerFragment) page.requireParentFragment();
        androidx.fragment.app.FragmentActivity activity = page.requireActivity();
        pager.showDrawerPage(android.view.Gravity.END);
        app.calredex.recommend.CalreDexViewerContentsViewModel contents = new ViewModelProvider(pager).get(app.calredex.recommend.CalreDexViewerContentsViewModel.class);
        waitUntil(() -> {
            ((androidx.drawerlayout.widget.DrawerLayout) pager.requireView().findViewById(com.navercorp.android.selective.livecommerceviewer.R.id.drawer_layout)).computeScroll();
            return contents.getBroadcastItems().getValue() != null;
        });
        adapter.BaseItem<?> live = contents.getBroadcastItems().getValue().stream()
                .filter(item -> item instanceof app.calredex.recommend.CalreDexViewerRecommendLiveItem).findFirst().get();
        live.getOnClick().invoke(live);
        java.util.function.Supplier<HostFragment> shown = () -> ((app.pager.CalreDexViewerPagerFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.navercorp.android.selective.livecommerceviewer.R.id.fragment_container)).getCurrentPageFragment();
        waitUntil(() -> shown.get() != null && shown.get().getRequestInfo().isLive() && asked("GET /v1/broadcast/123?"));
        assertTrue(server.requests().toString(), shown.get().getRequestInfo().isLive());
        assertEquals(123, shown.get().getRequestInfo().getContentId());
    }

    @Test
    public void e8_aLiveOpenedFromTheClipGoesBackToTheClipWithItsBackButton() throws Exception {
        HostFragment clip = open();
        androidx.fragment.app.FragmentActivity activity = clip.requireActivity();
        java.util.function.Supplier<HostFragment> shown = () -> ((app.pager.CalreDexViewerPagerFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.navercorp.android.selective.livecommerceviewer.R.id.fragment_container)).getCurrentPageFragment();
        // The host opens the clip's live with the clip's page as its referer (the root's changeLive, as a new intent does).
        ((app.solrera.ui.SolreRaRoot) activity).changeLive(new com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/123", null, "https://view.portal.example/shortclips/501"));
        // The live's header shows its back-to-clip button (the header's first image).
        waitUntil(() -> shown.get() != null && shown.get().getRequestInfo().isLive() && shown.get().getView() != null
                && shownWithId(shown.get().requireView(), go.AppResources.Id.imageFirst) != null);
        View back = shownWithId(shown.get().requireView(), go.AppResources.Id.imageFirst);
        assertNotNull(back);
        back.performClick();
        waitUntil(() -> shown.get() != null && shown.get().getRequestInfo().isJalvoVanType());
        assertEquals(501, shown.get().getRequestInfo().getContentId());
    }

    @Test
    public void h1_aSelectedShortClipsPlayerEventsAreLoggedAsTheShortClipsEvents() throws Exception {
        HostFragment page = open();
        waitUntil(() -> page.getPlayerManager().getPlayInfo() != null);
        long logs = count("POST /log");
        // The player's picture-in-picture button of the page: its log goes out under the page's kind.
        new ViewModelProvider(page).get(CalreDexPlayerPresenter.class).onPipClicked(true);
        waitUntil(() -> count("POST /log") > logs);
        assertTrue(server.requests().toString(), count("POST /log") > logs);
        String description = FlickingLogCode.LIVE_SHORT_CLIP_PIP_ALL_CHANGE.getDescription();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(description)));
    }

    @Test
    public void h2_aSelectedShortClipSendsItsViewLog() throws Exception {
        open();
        waitUntil(() -> asked("GET /m?u="));
        assertTrue(server.requests().toString(),
                server.requests().stream().anyMatch(r -> r.startsWith("GET /m?u=") && r.contains("shortclips")));
    }
}
