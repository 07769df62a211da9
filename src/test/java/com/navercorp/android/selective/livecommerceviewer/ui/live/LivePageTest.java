package com.navercorp.android.selective.livecommerceviewer.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.player.Player;
import app.solrera.ui.HostFragment;

import calredex.viewer.model.AlarmAlertInfo;
import calredex.viewer.model.AlarmType;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import customconfig.CustomConfigResult;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** The live page 123 as a logged-in viewer's host opens it, against the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class LivePageTest {

    /** The host's viewer is logged in (its login cookie). */
    static class LoggedInHost extends ViewerHost.Configs {
        @Override public String getNaverLoginCookie() { return "NID_AUT=a; NID_SES=b"; }
    }

    private ViewerStubServer server;

    @Before
    public void startServerOnline() {
        server = ViewerHost.startServer();
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        ViewerHost.stopServer(server);
    }

    @Test
    public void aClosedViewersLivePageAsksTheServerNothingMore() throws Exception {
        openLive();
        ViewerHost.stopServer(server);
        server = ViewerHost.startServer();
        // The closed page's timers (extras every 5 s) would ask this stand-in within 12 s.
        ViewerHost.runUntil(() -> !server.requests().isEmpty(), 12000);
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }

    private static HostFragment openLive() throws InterruptedException {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LoggedInHost());
        // The page's answers (init-config, broadcast, extras, chats) come in.
        ViewerHost.runUntil(() -> ViewerHost.findExact(overlay(page), "340") != null && chatList(page).getAdapter().getItemCount() > 0, 15000);
        return page;
    }

    /** The live overlay the page lays over its content. */
    private static View overlay(HostFragment page) {
        return ((ViewGroup) page.requireView()).getChildAt(1);
    }

    private static RecyclerView chatList(HostFragment page) {
        return page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
    }

    /** The overlay's like, coupon and profile/alarm column. */
    private static View userActions(HostFragment page) {
        return page.requireView().findViewById(R.id.coupon).findViewById(R.id.included_layout);
    }

    private static long count(ViewerStubServer server, String prefix) {
        return server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void aLivePageShowsItsTitleProductsChatsAndLikeCount() throws Exception {
        HostFragment page = openLive();
        View overlay = overlay(page);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TextView title = page.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.titleTextView);
        assertEquals("Spring vegetables live", title.getText().toString());
        assertNotNull(ViewerHost.findExact(page.requireView(), "Organic carrots 1kg"));
        assertEquals(3, chatList(page).getAdapter().getItemCount());
        assertEquals("340", ((TextView) userActions(page).findViewById(R.id.subtitle_text)).getText().toString());
    }

    @Test
    public void likeTapsGoOutAsOneLikeAndTheCountFollowsTheAnswer() throws Exception {
        HostFragment page = openLive();
        View like = userActions(page).findViewById(R.id.content_layout);
        like.performClick();
        like.performClick();
        like.performClick();
        TextView count = userActions(page).findViewById(R.id.subtitle_text);
        ViewerHost.runUntil(() -> "343".contentEquals(count.getText()), 15000);
        List<ViewerStubServer.Request> likes = new ArrayList<>();
        for (ViewerStubServer.Request r : server.received()) if (r.path.startsWith("/v1/broadcast/123/like")) likes.add(r);
        assertEquals(1, likes.size());
        assertTrue(likes.get(0).body, likes.get(0).body.contains("\"count\":3") && likes.get(0).body.contains("\"status\":\"ONAIR\""));
        assertEquals("343", count.getText().toString());
    }

    @Test
    public void aSignedOutViewersLikeShowsTheLoginPromptWithItsBody() throws Exception {
        // The host (this class's, whose settings stay for the later pages) gives no user id of its service: signed out there.
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/124", new LoggedInHost());
        com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel live =
                new ViewModelProvider(page).get(com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel.class);
        ViewerHost.runUntil(() -> live.getEventValue() != null, 15000);
        // The service asks a login for a like (its custom config; the served one comes back for the next pages).
        CustomConfigResult served = CalreDexViewerSdkUiConfigsManager.INSTANCE.getCustomConfigResult();
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(new Gson().fromJson("{\"likeNeedToLogin\":true}", CustomConfigResult.class));
        try {
            userActions(page).findViewById(R.id.content_layout).performClick();
            String body = page.getString(R.string.external_login_required_message);
            ViewerHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ViewerHost.findExact(ShadowDialog.getLatestDialog().getWindow().getDecorView(), body) != null, 15000);
            View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(ViewerHost.findExact(prompt, page.getString(R.string.livechat_alert_title)));
            assertNotNull(ViewerHost.findExact(prompt, body));
        } finally {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(served);
        }
    }

    @Test
    public void aTypedChatGoesOutWithTheSendButtonAndShowsInTheChatList() throws Exception {
        HostFragment page = openLive();
        View chatMode = page.requireView().findViewById(R.id.chat_mode);
        EditText input = chatMode.findViewById(R.id.backKeyEditTextInput);
        TextView send = chatMode.findViewById(R.id.backKeyEditTextText);
        input.setText("Two bags, please");
        send.performClick();
        ViewerHost.runUntil(() -> chatList(page).getAdapter().getItemCount() == 4, 15000);
        assertEquals(1, count(server, "POST /v1/broadcast/123/comment"));
        assertEquals(4, chatList(page).getAdapter().getItemCount());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aPollingLivePageAsksAgainForItsExtrasAtTheExtrasInterval() throws Exception {
        // The page's timers run on a clock the test moves. The standby live's extras answer: poll, extras every 5 s.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The socket stays unconnected (its key's answer is held), so the page's requests follow the test's clock alone.
        server.hold("GET /v1/broadcast/124/auth");
        ViewerHost.open("https://view.portal.example/lives/124", new LoggedInHost());
        ViewerHost.runUntil(() -> count(server, "GET /v3/broadcast/124/extras") > 0, 15000);
        // The page's start settles (its broadcast answers).
        ViewerHost.runUntil(() -> false, 1000);
        long started = count(server, "GET /v3/broadcast/124/extras");
        // The timers' first ticks ask for the extras twice.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        ViewerHost.runUntil(() -> count(server, "GET /v3/broadcast/124/extras") == started + 2, 15000);
        long extras = count(server, "GET /v3/broadcast/124/extras");
        assertEquals(started + 2, extras);
        clock.advanceTimeBy(4800, TimeUnit.MILLISECONDS);
        ViewerHost.runUntil(() -> false, 300);
        assertEquals(extras, count(server, "GET /v3/broadcast/124/extras"));
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        ViewerHost.runUntil(() -> count(server, "GET /v3/broadcast/124/extras") > extras, 15000);
        assertTrue(count(server, "GET /v3/broadcast/124/extras") > extras);
    }

    @Test
    public void aStandbyLiveCountsDownToItsStartEachSecond() throws Exception {
        // The countdown ticks on a clock the test moves; the standby live starts in two days (a server date).
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SimpleDateFormat serverDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        server.broadcast(124).getAsJsonObject("info").addProperty("expectedStartDate",
                serverDate.format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2))));
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/124", new LoggedInHost());
        List<String> ticks = new ArrayList<>();
        new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class).getStatusCaption().observeForever(ticks::add);
        assertTrue(ViewerHost.runUntil(() -> {
            clock.triggerActions();
            return !ticks.isEmpty();
        }, 15000));
        // Two days ahead: 47 hours and some minutes left.
        assertTrue(ticks.get(0), ticks.get(0).startsWith("47:"));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertTrue(ticks.toString(), ViewerHost.runUntil(() -> ticks.size() == 4, 15000));
        TextView caption = overlay(page).findViewById(R.id.reaction).findViewById(R.id.stats_panel_txt_discount);
        assertEquals(ticks.get(3), caption.getText().toString());
    }

    @Test
    public void theLivesInfoNoticeShowsInTheNoticeBanner() throws Exception {
        HostFragment page = openLive();
        TextView banner = overlay(page).findViewById(R.id.product).findViewById(R.id.stub_text_title);
        assertTrue(ViewerHost.runUntil(() -> banner.getVisibility() == View.VISIBLE, 15000));
        assertEquals("Free delivery today", banner.getText().toString());
    }

    @Test
    public void aStandbyLivesLoungeBannerShowsAndItsJoinOpensTheJoinPage() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/124", new LoggedInHost());
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findExact(page.requireView(), "Blue Outfitters lounge") != null
                && ViewerHost.findExact(page.requireView(), "Blue Outfitters lounge").isShown(), 15000));
        ViewerHost.tap((View) ViewerHost.findExact(page.requireView(), "Blue Outfitters lounge").getParent());
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("CalreDexCommonDialog");
        assertNotNull("the lounge dialog", dialog);
        TextView join = ViewerHost.findExact(dialog.requireView(), page.getString(go.AppResources.string.registerButtonText));
        assertTrue("the dialog laid out", ViewerHost.runUntil(() -> join.getWidth() > 0, 15000));
        ViewerHost.tap(join);
        // The join page opens in the modal sheet (this host's viewer is the external one).
        assertTrue("the join page", ViewerHost.runUntil(() -> page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.braderia.BradeRiaDialogFragment).flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .anyMatch(f -> f.getArguments() != null && "https://view.portal.example/lounges/6/join".equals(f.getArguments().getString("url"))), 15000));
    }

    @Test
    public void theRealTimeControlStaysHiddenWhileThePlayerIsAtTheLiveEdge() throws Exception {
        HostFragment page = openLive();
        CalreDexViewerLiveViewModel live = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000));
        assertEquals(Boolean.TRUE, live.isLiveEdgeMode().getValue());
        View control = overlay(page).findViewById(R.id.banner);
        assertEquals(View.GONE, control.getVisibility());
        assertEquals(page.getString(R.string.watch_real_time),
                ((TextView) control.findViewById(R.id.play_time_title)).getText().toString());
    }

    @Test
    public void theAlarmTapAsksAndItsConfirmSubscribesToTheChannel() throws Exception {
        HostFragment page = openLive();
        CalreDexViewerLiveAlarmViewModel alarm = new ViewModelProvider(page).get(CalreDexViewerLiveAlarmViewModel.class);
        List<AlarmAlertInfo> alerts = new ArrayList<>();
        alarm.getAlarmStateLiveData().observeForever(alerts::add);
        // The channel's state was asked for this logged-in viewer: not subscribed.
        assertEquals(1, count(server, "GET /v1/channels/5/is-subscribed"));
        userActions(page).findViewById(R.id.lead_image).performClick();
        ViewerHost.runUntil(() -> !alerts.isEmpty(), 15000);
        assertEquals(AlarmType.ALARM_ON, alerts.get(0).getAlarmType());
        assertEquals("Green Market", alerts.get(0).getNickname());
        // The alarm dialog's confirm (smart notifications, no night pushes).
        alarm.updateAlarmFlags(true, false, false);
        ViewerHost.runUntil(() -> alerts.get(alerts.size() - 1).getAlarmType() == AlarmType.ALARM_ON_COMPLETE, 15000);
        assertEquals(1, count(server, "POST /v1/channels/5/subscribe?broadcastId=123"));
        assertEquals(AlarmType.ALARM_ON_COMPLETE, alerts.get(alerts.size() - 1).getAlarmType());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v1/channels/5/subscribe")));
    }

    @Test
    public void anEndedLivePageShowsItsStatusLayoutsFinishStateWithTheReplayButton() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/125", new LoggedInHost());
        // The overlay's live status layout (its finish layout; the service's configuration shows the replay button).
        View status = page.requireView().findViewById(R.id.reaction);
        ViewerHost.runUntil(() -> status.getVisibility() == View.VISIBLE
                && status.findViewById(R.id.stats_panel_txt_sales).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_detail_layout).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_txt_sales).getVisibility());
    }

    @Test
    public void theFirstPagesPipButtonShowsOnceInitConfigEnablesPip() throws Exception {
        // No page of this process has had the configuration yet.
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        HostFragment page = openLive();
        View pip = page.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.imageFourth);
        ViewerHost.runUntil(pip::isShown, 15000);
        assertEquals(View.VISIBLE, pip.getVisibility());
    }
}
