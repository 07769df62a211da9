package com.navercorp.android.selective.livecommerceviewer.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.solrera.ui.HostFragment;
import app.ui.binding.ListBinding;

import coupon.CouponListFragment;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * The live page 123's chat report, pinned notice, chat input, event banner, alarm's device-notification prompt, push, coupons
 * and watch time, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePageJobsTest {

    /**
     * A host whose viewer is logged in: its cookie, the portal's login (the watch time is sent for such a viewer only) and
     * the host's user (the external account's login). The SDK's init is process-wide: every test of the class opens with it.
     */
    static class LoggedInViewerHost extends LivePageTest.LoggedInHost {
        @Override public boolean isNaverLoggedIn() { return true; }
        @Override public String getUserId() { return "viewer01"; }
    }

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        RxJavaPlugins.reset();
        ViewerHost.stopServer(server);
    }

    private static HostFragment openLive() throws InterruptedException {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LoggedInViewerHost());
        ViewerHost.runUntil(() -> chatList(page).getAdapter() != null && chatList(page).getAdapter().getItemCount() > 0, 15000);
        return page;
    }

    private static RecyclerView chatList(HostFragment page) {
        return page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
    }

    /** The page's common dialog (the last one shown), once it has a view. */
    private static DialogFragment dialog(HostFragment page) {
        DialogFragment shown = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if ("CalreDexCommonDialog".equals(f.getTag()) && f.getView() != null) shown = (DialogFragment) f;
        }
        return shown;
    }

    private long count(String prefix) {
        return server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void aLongPressOnAnotherViewersChatAsksTheReportDialogWhoseConfirmReportsTheChat() throws Exception {
        HostFragment page = openLive();
        RecyclerView list = chatList(page);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // The first chat ("Hello from Busan!", by another viewer).
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(ViewerHost.runUntil(() -> dialog(page) != null, 15000));
        dialog(page).requireView().findViewById(R.id.dialog_primary_button).performClick();
        ViewerHost.runUntil(() -> count("POST /v1/broadcast/123/comment-report") > 0, 15000);
        assertEquals(1, count("POST /v1/broadcast/123/comment-report"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.contains("comment-report") && r.body.matches("\\{\"commentNo\":[123]\\}")));
        // The report's answer reaches the page's success path: its snack bar says the chat was reported.
        String reported = page.getString(R.string.shopping_live_chat_report_complete);
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(page.requireView().getRootView(), reported) != null, 15000));
    }

    @Test
    public void theChatListsTitleShowsTheNoticeFixedAboveTheChat() throws Exception {
        HostFragment page = openLive();
        TextView title = page.requireView().findViewById(R.id.control).findViewById(R.id.list_title);
        ViewerHost.runUntil(() -> title.getText().toString().contains("Orders before 6 pm ship today"), 15000);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Orders before 6 pm ship today"));
    }

    @Test
    public void anAlarmOnWithTheDevicesNotificationsOffAsksToOpenTheNotificationSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        HostFragment page = openLive();
        // The alarm icon of the overlay's profile column: the alarm dialog asks.
        View userActions = page.requireView().findViewById(R.id.coupon).findViewById(R.id.included_layout);
        CalreDexViewerLiveAlarmViewModel alarm = new ViewModelProvider(page).get(CalreDexViewerLiveAlarmViewModel.class);
        ViewerHost.runUntil(() -> alarm.getLoadingState().getValue() != null, 15000);
        userActions.findViewById(R.id.lead_image).performClick();
        assertTrue(ViewerHost.runUntil(() -> dialog(page) != null, 15000));
        DialogFragment ask = dialog(page);
        ask.requireView().findViewById(R.id.dialog_primary_button).performClick();
        String openSettings = page.getString(R.string.notification_setting_confirm);
        ViewerHost.runUntil(() -> dialog(page) != null && ViewerHost.findExact(dialog(page).requireView(), openSettings) != null, 15000);
        assertEquals(1, count("POST /v1/channels/5/subscribe"));
        assertNotNull(ViewerHost.findExact(dialog(page).requireView(), openSettings));
    }

    @Test
    public void aLoggedInViewersLivePageSendsItsWatchTimeAtTheDurationInterval() throws Exception {
        // The page's timers run on a clock the test moves; the broadcast names no duration: every 30 s.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ViewerHost.open("https://view.portal.example/lives/123", new LoggedInViewerHost());
        ViewerHost.runUntil(() -> count("GET /v3/broadcast/123/extras") > 0, 15000);
        ViewerHost.runUntil(() -> false, 1000);
        // The timers' first ticks (the watch time's first report).
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        ViewerHost.runUntil(() -> count("GET /v1/broadcast/123/events/duration-time") > 0, 15000);
        // The page's start settles (a timer started again reports at once), then the next report comes 30 s later.
        ViewerHost.runUntil(() -> false, 1000);
        long reports = count("GET /v1/broadcast/123/events/duration-time");
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        ViewerHost.runUntil(() -> count("GET /v1/broadcast/123/events/duration-time") > reports, 15000);
        assertTrue(count("GET /v1/broadcast/123/events/duration-time") > reports);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/events/duration-time")
                && r.contains("durationTime=30000") && r.contains("statUniqueId=stat-123") && r.contains("status=ONAIR") && r.contains("collectDurationTime=false")));
    }

    /** The coupon list the page shows (under its modal pager), once it has a view. */
    static CouponListFragment couponList(androidx.fragment.app.FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof CouponListFragment && f.getView() != null) return (CouponListFragment) f;
            CouponListFragment inner = f.isAdded() ? couponList(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theCouponIconOpensTheCouponListWhoseDownloadIssuesTheLivesCoupons() throws Exception {
        HostFragment page = openLive();
        View coupon = page.requireView().findViewById(R.id.coupon).findViewById(R.id.included_layout).findViewById(R.id.icon_one);
        ViewerHost.runUntil(() -> coupon.getVisibility() == View.VISIBLE, 15000);
        coupon.performClick();
        assertTrue(ViewerHost.runUntil(() -> couponList(page.getChildFragmentManager()) != null, 15000));
        ListBinding list = ListBinding.bind(couponList(page.getChildFragmentManager()).requireView());
        ViewerHost.runUntil(() -> list.rcvCouponList.getAdapter().getItemCount() == 2, 15000);
        list.layoutBtnDownloadCoupons.performClick();
        ViewerHost.runUntil(() -> !list.layoutBtnDownloadCoupons.isEnabled(), 15000);
        assertEquals(1, count("POST /v2/members/5/coupons"));
        // The extras asked again show both coupons issued: nothing is left to download.
        assertFalse(list.layoutBtnDownloadCoupons.isEnabled());
    }

    @Test
    public void aViewerWhoIsNotAManagerSeesTheChatInputAndNoNoticeInput() throws Exception {
        HostFragment page = openLive();
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.chat_mode).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.notice_mode).getVisibility());
    }

    @Test
    public void theEventBannerIsAskedOnceTheConfigurationIsKnownWhenTheLivesFirstInfoCameBeforeIt() throws Exception {
        // The viewer's first start in the process (its init-config is asked once), whose configuration answers only after
        // the live's first info has reached the page.
        api.ViewerBeforeStarting.companion.setFirstRun(true);
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.setCalreDexInitConfigurationResult(0, null);
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        java.util.concurrent.CountDownLatch config = server.hold("GET /v5/configurations/init-config");
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LoggedInViewerHost());
        // The first info has reached the page: it connects the live's socket.
        assertTrue(ViewerHost.runUntil(() -> count("GET /v1/broadcast/123/auth") > 0, 15000));
        assertEquals(0, count("GET /v3/event-banner"));
        config.countDown();
        CalreDexViewerLiveViewModel live = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> live.getEventBannerUrl().getValue() != null, 15000));
        assertTrue(live.getEventBannerUrl().getValue(), live.getEventBannerUrl().getValue().contains("Comment to win a basket!"));
        assertEquals(1, count("GET /v3/event-banner?broadcastId=123"));
    }

    @Test
    public void theNotificationBannersTapAsksAndSubscribesToTheViewersNotifications() throws Exception {
        HostFragment page = openLive();
        // The overlay's notification banner (its text).
        page.requireView().findViewById(R.id.product).findViewById(R.id.image_label_title).performClick();
        assertTrue(ViewerHost.runUntil(() -> dialog(page) != null, 15000));
        dialog(page).requireView().findViewById(R.id.dialog_primary_button).performClick();
        ViewerHost.runUntil(() -> count("POST /v1/notifications/subscribe") > 0, 15000);
        assertEquals(1, count("POST /v1/notifications/subscribe"));
    }

    @Test
    public void aViewerWhoChattedIsSentTheWatchingTimeOnceItPassesTheRewardPolicy() throws Exception {
        // The reward check ticks every second on a clock the test moves; 123's reward policy is 3 s of watching.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LoggedInViewerHost());
        ViewerHost.runUntil(() -> count("GET /v3/broadcast/123/extras") > 0, 15000);
        ViewerHost.runUntil(() -> false, 1000);
        // The extras polls that follow the first answer carry no reward config: the page keeps the first answer's.
        server.broadcast(123).getAsJsonObject("extras").remove("rewardConfig");
        long asked = count("GET /v3/broadcast/123/extras");
        View chatMode = page.requireView().findViewById(R.id.chat_mode);
        ((TextView) chatMode.findViewById(R.id.backKeyEditTextInput)).setText("Hello!");
        chatMode.findViewById(R.id.backKeyEditTextText).performClick();
        ViewerHost.runUntil(() -> count("POST /v1/broadcast/123/comment") > 0, 15000);
        ViewerHost.runUntil(() -> false, 300);
        for (int second = 0; second < 5; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ViewerHost.runUntil(() -> false, 200);
        }
        ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.contains("collectDurationTime=true")), 15000);
        assertTrue("the extras were polled", count("GET /v3/broadcast/123/extras") > asked);
        // One report of the watched time, past the policy's 3 s.
        List<String> rewards = server.requests().stream().filter(r -> r.startsWith("GET /v1/broadcast/123/events/duration-time")
                && r.contains("collectDurationTime=true")).collect(Collectors.toList());
        assertEquals(rewards.toString(), 1, rewards.size());
        java.util.regex.Matcher watched = java.util.regex.Pattern.compile("durationTime=(\\d+)").matcher(rewards.get(0));
        assertTrue(watched.find() && Long.parseLong(watched.group(1)) > 3000);
    }

    @Test
    public void aLivePageCountsItsPageViewOnceWithTheBroadcastsStatisticsId() throws Exception {
        openLive();
        ViewerHost.runUntil(() -> count("GET /v1/broadcast/123/events/view") > 0, 15000);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/events/view")
                && r.contains("statUniqueId=stat-123") && r.contains("status=ONAIR")));
        assertEquals(1, count("GET /v1/broadcast/123/events/view"));
    }

    @Test
    public void aLiveSeenAgainAfterAnotherCountsItsPageViewOnce() throws Exception {
        openLive();
        ViewerHost.runUntil(() -> count("GET /v1/broadcast/123/events/view") > 0, 15000);
        ViewerHost.open("https://view.portal.example/lives/126", new LoggedInViewerHost());
        ViewerHost.runUntil(() -> count("GET /v1/broadcast/126/events/view") > 0, 15000);
        openLive();
        ViewerHost.runUntil(() -> false, 3000);
        assertEquals(server.requests().toString(), 1, count("GET /v1/broadcast/123/events/view"));
    }
}
