package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.CalreDexViewerPagerFragment;
import app.solrera.ui.HostFragment;
import app.viewer.prefs.CalreDexViewerPrefs;

import calredex.viewer.model.AlarmType;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveAlarmViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's side of an open viewer over the server's stand-in: its keys move the pager, its event listener and configs
 * hear the page, the player and a like, its user agent and cookies go with the viewer's requests and pages, and its
 * push settings are asked after an alarm subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerHostCallsTest {
    private ViewerStubServer server;
    /** What the host's configs heard (a name and its value). */
    private static final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    /** An external host with its user agent, a signed-in user's cookie, and push settings that ask for the guide. */
    static class HostConfigs extends ViewerHost.Configs {
        @Override public String getWebViewUserAgent(Context context) { return "HostApp/1.0"; }
        @Override public String getNaverLoginCookie() { return "NID_AUT=a; NID_SES=b"; }
        @Override public void onPageSelected(long watchTime) { heard.add("onPageSelected " + watchTime); }
        @Override public void refreshPushChannelSettingIfNeeded(Context context) { heard.add("refreshPushChannelSettingIfNeeded"); }
        @Override public boolean needToShowDeviceNaverNotificationSettingDialog(Context context) { return true; }
    }

    /** The same host, embedding the viewer as a fragment. */
    static class FragmentHostConfigs extends HostConfigs {
        @Override public boolean getUseActivity() { return false; }
    }

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
        heard.clear();
    }

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    /** The SDK runs with [configs] (its state is process-wide: the first start initialises it). */
    private static void useConfigs(CalreDexViewerSdkConfigs configs) {
        if (!CalreDexViewerSdkManager.INSTANCE.isInitialized()) {
            CalreDexViewerSdkManager.INSTANCE.init(RuntimeEnvironment.getApplication(), configs, new CalreDexViewerSdkUiConfigs());
        } else {
            CalreDexViewerSdkConfigsManager.INSTANCE.init(RuntimeEnvironment.getApplication(), configs);
        }
    }

    private static HostFragment open(String url) {
        HostConfigs configs = new HostConfigs();
        useConfigs(configs);
        return ViewerHost.open(url, configs);
    }

    private long count(String request) {
        return server.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    private static long shownContentId(CalreDexViewerPagerFragment pager) {
        HostFragment page = pager.getCurrentPageFragment();
        return page == null ? -1 : page.getRequestInfo().getContentId();
    }

    /** The overlay's like, coupon and profile/alarm column. */
    private static View userActions(HostFragment page) {
        return page.requireView().findViewById(R.id.coupon).findViewById(R.id.included_layout);
    }

    /** Once the shown page has started, the user presses [keyCode]; then the pager shows [id], whose page asked for it. */
    private void pressAndExpect(FragmentActivity activity, CalreDexViewerPagerFragment pager, int keyCode, long id) throws InterruptedException {
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager);
        long started = System.currentTimeMillis();
        ViewerHost.runUntil(() -> System.currentTimeMillis() - started > 1000, 1500);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ViewerHost.runUntil(() -> viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && shownContentId(pager) == id
                && count("GET /v1/broadcast/" + id + "?") > 0, 15000);
        assertEquals(id, shownContentId(pager));
        assertTrue(server.requests().toString(), count("GET /v1/broadcast/" + id + "?") > 0);
    }

    @Test
    public void thePageKeysMoveToTheNextAndPreviousBroadcastsOfThePagersAnswer() throws Exception {
        HostFragment first = open("https://view.portal.example/lives/123");
        FragmentActivity activity = first.requireActivity();
        CalreDexViewerPagerFragment pager = (CalreDexViewerPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewerHost.runUntil(() -> count("GET /v1/video-pager/123?") > 0, 15000);
        pressAndExpect(activity, pager, KeyEvent.KEYCODE_PAGE_DOWN, 124);
        pressAndExpect(activity, pager, KeyEvent.KEYCODE_PAGE_DOWN, 125);
        pressAndExpect(activity, pager, KeyEvent.KEYCODE_DPAD_UP, 124);
    }

    @Test
    public void theHostsListenerAndConfigsHearThePageSelectedThePlayersStartAndTheOverlaysTaps() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        useConfigs(new FragmentHostConfigs());
        // The viewer's record of live 123: watched 42 s so far.
        CalreDexViewerPrefs.INSTANCE.putWatchingTime(123, 42000);
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        CalreDexViewerSdkManager.INSTANCE.startWithFragment(host.getSupportFragmentManager(), container.getId(), host,
                "https://view.portal.example/lives/123", (CalreDexViewerSdkManager.CalreDexViewerEventListener) java.lang.reflect.Proxy.newProxyInstance(
                        getClass().getClassLoader(), new Class<?>[] {CalreDexViewerSdkManager.CalreDexViewerEventListener.class}, (proxy, method, args) -> {
                            events.add(method.getName() + (method.getName().startsWith("onClick") ? " " + args[0] + " " + args[1] : ""));
                            return null;
                        }));
        ViewerHost.runUntil(() -> events.contains("onPageSelected"), 15000);
        assertTrue(events.toString(), events.contains("onPageSelected"));
        assertEquals(List.of("onPageSelected 42000"), heard);
        // The page's answers come in (its like count shows), and its player starts.
        CalreDexViewerPagerFragment pager = (CalreDexViewerPagerFragment) androidx.fragment.app.FragmentManager.findFragment(container.findViewById(R.id.view_pager));
        HostFragment page = pager.getCurrentPageFragment();
        android.widget.TextView likes = userActions(page).findViewById(R.id.subtitle_text);
        ViewerHost.runUntil(() -> "340".contentEquals(likes.getText()), 15000);
        ViewerHost.runUntil(() -> events.contains("onPlayerStarted"), 15000);
        assertTrue(events.toString(), events.contains("onPlayerStarted"));

        userActions(page).findViewById(R.id.content_layout).performClick();
        View header = page.requireView().findViewById(R.id.chat).findViewById(R.id.content);
        header.findViewById(R.id.imageThird).performClick();
        header.findViewById(R.id.titleTextView).performClick();
        userActions(page).findViewById(R.id.icon_two).performClick();
        assertTrue(events.toString(), events.containsAll(List.of("onClickLikeBtn ONAIR LIVE", "onClickMoreBtn ONAIR LIVE", "onClickLiveTitle ONAIR LIVE",
                "onClickFaqBtn ONAIR LIVE")));
    }

    @Test
    public void aFragmentHostsErrorDialogOkClosesTheEmbeddedViewer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        useConfigs(new FragmentHostConfigs());
        // The stand-in has no live 999: the viewer's page says it is deleted.
        CalreDexViewerSdkManager.INSTANCE.startWithFragment(host.getSupportFragmentManager(), container.getId(), host, "https://view.portal.example/lives/999", null);
        String deleted = host.getString(R.string.deleted_error_body);
        ViewerHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ViewerHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), deleted) != null, 15000);
        View ok = ViewerHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), host.getString(R.string.dialog_positive_button_text));
        while (!ok.hasOnClickListeners()) ok = (View) ok.getParent();
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, container.findViewById(R.id.view_pager));
    }

    @Test
    public void theHostsUserAgentAndSignInCookieGoWithTheViewersRequests() throws Exception {
        open("https://view.portal.example/lives/123");
        ViewerHost.runUntil(() -> count("GET /v1/broadcast/123?") > 0, 15000);
        ViewerStubServer.Request live = server.received().stream().filter(r -> r.path.startsWith("/v1/broadcast/123?")).findFirst().get();
        assertEquals("HostApp/1.0", live.headers.getFirst("User-Agent"));
        assertTrue(String.valueOf(live.headers.get("Cookie")), live.headers.get("Cookie").contains("NID_AUT=a; NID_SES=b"));
    }

    @Test
    public void aPageOpenedInTheViewersWebViewCarriesTheLinkTracksContextCookie() throws Exception {
        // A start from a tracked link (fm): the server's link track answers the context "ctx-1".
        HostFragment page = open("https://view.portal.example/lives/123?fm=host");
        ViewerHost.runUntil(() -> count("GET /v1/configurations/external-link-track") > 0 && CalreDexViewerPrefs.INSTANCE.getStatusData() != null, 15000);
        String url = "https://view.live.portal.example/lives/123/notice";
        page.showWebView(new CalreDexViewerWebViewRequestInfo(url, false, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(url)), String.valueOf(CookieManager.getInstance().getCookie(url)).contains("sl_ctx=ctx-1"));
    }

    @Test
    public void anAlarmSubscriptionAsksTheHostsPushSettingsAndPromptsForTheDeviceSetting() throws Exception {
        HostFragment page = open("https://view.portal.example/lives/123");
        CalreDexViewerLiveAlarmViewModel alarm = new ViewModelProvider(page).get(CalreDexViewerLiveAlarmViewModel.class);
        List<Object> prompts = new ArrayList<>();
        alarm.getAlarmNoticeLiveData().observeForever(prompts::add);
        List<AlarmType> alerts = new ArrayList<>();
        alarm.getAlarmStateLiveData().observeForever(info -> alerts.add(info.getAlarmType()));
        ViewerHost.runUntil(() -> count("GET /v1/channels/5/is-subscribed") > 0, 15000);
        userActions(page).findViewById(R.id.lead_image).performClick();
        ViewerHost.runUntil(() -> alerts.contains(AlarmType.ALARM_ON), 15000);
        // The alarm dialog's confirm subscribes; the host refreshes its push channel and asks for the device's setting guide.
        alarm.updateAlarmFlags(true, false, false);
        ViewerHost.runUntil(() -> !prompts.isEmpty(), 15000);
        assertEquals(1, count("POST /v1/channels/5/subscribe"));
        assertTrue(heard.toString(), heard.contains("refreshPushChannelSettingIfNeeded"));
        assertEquals(1, prompts.size());
        // The device-setting dialog says what it asks for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownInACommonDialog(page.requireActivity().getSupportFragmentManager(), page.getString(R.string.notification_setting_message)));
    }

    /** Whether a common dialog that [manager] or one of its fragments' managers shows holds [text]. */
    private static boolean shownInACommonDialog(androidx.fragment.app.FragmentManager manager, String text) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof app.livechat.dialog.CalreDexCommonDialog) {
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && ViewerHost.findText(dialog.getWindow().getDecorView(), text) != null) return true;
            }
            if (shownInACommonDialog(fragment.getChildFragmentManager(), text)) return true;
        }
        return false;
    }
}
