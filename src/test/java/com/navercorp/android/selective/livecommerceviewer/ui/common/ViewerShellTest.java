package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.calredex.recommend.CalreDexViewerContentsViewModel;
import app.pager.CalreDexViewerPagerFragment;
import app.pager.PagerFlags;
import app.solrera.ui.HostFragment;
import adapter.BaseItem;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.ui.util.ResourceUtil;

import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

/**
 * The viewer's shell as a host uses it: the host starts the viewer through CalreDexViewerSdkManager, and the pager,
 * its drawer, back, new requests and the host's calls reach the pages. The API is a MockWebServer: a pager answer
 * (122, 123, 124 around 123), every live on air with its playback, the drawer's recommendations of 123 (a replay),
 * an init configuration that allows swiping.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerShellTest {
    private static final Pattern BROADCAST = Pattern.compile("/v1/broadcast/(\\d+)(\\?.*)?");
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private MockWebServer server;
    private ActivityController<CalreDexViewerRootActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                Matcher live = BROADCAST.matcher(path);
                if (live.matches()) {
                    String id = live.group(1);
                    return json("{\"id\":" + id + ",\"title\":\"live " + id + "\",\"sessionStatus\":\"ONAIR\","
                            + "\"isLandscapeVideo\":true,\"playback\":\"https://cdn.example/live/" + id + ".m3u8\"}");
                }
                if (path.startsWith("/v1/video-pager/123")) {
                    return json("{\"current\":{\"id\":123,\"linkUrl\":\"https://view.portal.example/lives/123\"},"
                            + "\"prevPager\":{\"contents\":[{\"id\":122,\"linkUrl\":\"https://view.portal.example/lives/122\"}]},"
                            + "\"nextPager\":{\"contents\":[{\"id\":124,\"linkUrl\":\"https://view.portal.example/lives/124\"}]}}");
                }
                if (path.startsWith("/v1/broadcast/123/contents")) {
                    return json("{\"components\":[{\"type\":\"EXHIBITION\",\"component\":{\"exhibitions\":["
                            + "{\"title\":\"https://view.portal.example/replays/9\",\"contentsKey\":\"k9\",\"contentsId\":9}]}}]}");
                }
                if (path.startsWith("/v1/users")) return json("{}");
                if (path.startsWith("/v5/configurations/init-config")) return json("{\"customConfig\":{\"swipeEnable\":true}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        UrlUtils.setBaseUrlOverride(server.url("/").toString());
        // An online device (the SDK reads the connectivity through its resource context).
        android.content.Context context = RuntimeEnvironment.getApplication();
        ResourceUtil.init(context);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        server.shutdown();
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The host's settings: an external host app with its own tracking code and user agent. */
    static class ShellConfigs extends CalreDexViewerRootActivityTest.HostConfigs {
        @Override public String getWebViewUserAgent(android.content.Context context) { return "HostApp/1.0"; }
    }

    /** The SDK runs with the host's [configs] (its state is process-wide: the first start initialises it). */
    private static void useConfigs(CalreDexViewerSdkConfigs configs) {
        if (!CalreDexViewerSdkManager.INSTANCE.isInitialized()) {
            CalreDexViewerSdkManager.INSTANCE.init(RuntimeEnvironment.getApplication(), configs, new CalreDexViewerSdkUiConfigs());
        } else {
            CalreDexViewerSdkConfigsManager.INSTANCE.init(RuntimeEnvironment.getApplication(), configs);
        }
    }

    /** The host starts the viewer at live 123; the viewer's pager. */
    private CalreDexViewerPagerFragment start() {
        return start("https://view.portal.example/lives/123");
    }

    /** The host (its application as the context) initialises the SDK and starts the viewer at [url]; the viewer's pager. */
    private CalreDexViewerPagerFragment start(String url) {
        android.app.Application host = RuntimeEnvironment.getApplication();
        useConfigs(new ShellConfigs());
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, url, host, new ShellConfigs(), new CalreDexViewerSdkUiConfigs());
        Intent started = shadowOf(host).getNextStartedActivity();
        // The viewer's activity is declared (the one that the device's picture-in-picture support picks) and has a task of its own.
        assertTrue(host.getPackageManager().resolveActivity(started, 0) != null);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller = Robolectric.buildActivity(CalreDexViewerRootActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return pager();
    }

    private CalreDexViewerPagerFragment pager() {
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (CalreDexViewerPagerFragment) shown;
    }

    private long shownContentId() {
        HostFragment page = pager().getCurrentPageFragment();
        return page == null ? -1 : page.getRequestInfo().getContentId();
    }

    /** Lets the requests, the main looper and its frames run until [done] holds, 5 s at most. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets the drawer's slide run frame by frame (its view is not drawn here, so nothing else moves it) until [done] holds. */
    private static void slideDrawer(DrawerLayout drawer, BooleanSupplier done) throws InterruptedException {
        waitUntil(() -> {
            drawer.computeScroll();
            return done.getAsBoolean();
        });
    }

    /** The page shows [id] and its player got the live's playback. */
    private void assertPlays(long id) throws InterruptedException {
        waitUntil(() -> shownContentId() == id && playback(pager().getCurrentPageFragment()) != null);
        assertEquals(id, shownContentId());
        assertEquals("https://cdn.example/live/" + id + ".m3u8", playback(pager().getCurrentPageFragment()));
    }

    private static String playback(HostFragment page) {
        if (page == null || page.getPlayerManager() == null || page.getPlayerManager().getPlayInfo() == null) return null;
        return page.getPlayerManager().getPlayInfo().getPlayback();
    }

    /** A user's swipe on the pager: a drag of 60% of its height, up (to the next page) or down. */
    private void swipe(boolean toNext) throws InterruptedException {
        ViewPager2 viewPager = pager().requireView().findViewById(R.id.view_pager);
        // The pager has put the shown page after its previous one (every page swiped to here has one).
        waitUntil(() -> viewPager.getCurrentItem() == 1);
        float step = viewPager.getHeight() * 0.06f * (toNext ? -1 : 1);
        viewPager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            viewPager.fakeDragBy(step);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        viewPager.endFakeDrag();
        waitUntil(() -> viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
    }

    @Test
    public void swipingMovesToTheNextAndPreviousBroadcastsOfThePagersAnswerAndEachPlays() throws Exception {
        CalreDexViewerPagerFragment pager = start();
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager);
        waitUntil(() -> viewPager.getAdapter().getItemCount() == 3);
        // Without a sort or pager type in the request or the configs, the server's defaults are asked for.
        String pagerRequest = asked.stream().filter(p -> p.startsWith("/v1/video-pager/123")).findFirst().orElse("");
        assertFalse(pagerRequest, pagerRequest.isEmpty() || pagerRequest.contains("sortType") || pagerRequest.contains("pagerType"));
        assertEquals(3, viewPager.getAdapter().getItemCount());
        assertPlays(123);

        swipe(true);
        assertPlays(124);
        swipe(false);
        assertPlays(123);
        swipe(false);
        assertPlays(122);
    }

    @Test
    public void backClosesTheOpenDrawerFirstThenTheViewer() throws Exception {
        CalreDexViewerPagerFragment pager = start();
        DrawerLayout drawer = pager.requireView().findViewById(R.id.drawer_layout);
        pager.showDrawerPage(Gravity.END);
        slideDrawer(drawer, PagerFlags::isSettling);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        controller.get().onBackPressed();
        slideDrawer(drawer, () -> !drawer.isDrawerOpen(Gravity.END));
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(controller.get().isFinishing());

        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aNewIntentSwitchesTheViewerToItsRequest() throws Exception {
        start();
        assertPlays(123);
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), CalreDexViewerRootActivity.class)
                .putExtra("solreRaRequestInfo", new CalreDexViewerRequestInfo("https://view.portal.example/lives/456")));
        assertPlays(456);
    }

    @Test
    public void theHostsChangeLiveSwitchesTheOpenViewer() throws Exception {
        start();
        assertPlays(123);
        CalreDexViewerSdkManager.INSTANCE.changeLive("https://view.portal.example/lives/456");
        assertPlays(456);
    }

    @Test
    public void aBroadcastChosenInTheDrawerReplacesTheShownOne() throws Exception {
        CalreDexViewerPagerFragment pager = start();
        pager.showDrawerPage(Gravity.END);
        CalreDexViewerContentsViewModel contents = new ViewModelProvider(pager).get(CalreDexViewerContentsViewModel.class);
        slideDrawer(pager.requireView().findViewById(R.id.drawer_layout), () -> contents.getExhibitionItems().getValue() != null);
        BaseItem<?> replay = contents.getExhibitionItems().getValue().get(0);
        replay.getOnClick().invoke(replay);
        waitUntil(() -> shownContentId() == 9);
        assertEquals(9, shownContentId());
        assertTrue(pager().getCurrentPageFragment().getRequestInfo().isReplay());
    }

    @Test
    public void theHostsNoticeShowsInTheLivePagesNoticeBanner() throws Exception {
        start();
        assertPlays(123);
        CalreDexViewerSdkManager.INSTANCE.showExternalNotice("Free shipping today", null, null);
        View banner = pager().getCurrentPageFragment().requireView().findViewById(R.id.product).findViewById(R.id.stub_text_title);
        waitUntil(() -> "Free shipping today".contentEquals(((TextView) banner).getText()));
        assertEquals("Free shipping today", ((TextView) banner).getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void theHostsLogoutMakesTheOpenPageAskForItsUserAgain() throws Exception {
        start();
        assertPlays(123);
        waitUntil(() -> asked.contains("/v1/users"));
        long before = asked.stream().filter("/v1/users"::equals).count();
        CalreDexViewerSdkManager.INSTANCE.onLogout();
        waitUntil(() -> asked.stream().filter("/v1/users"::equals).count() > before);
        assertEquals(before + 1, asked.stream().filter("/v1/users"::equals).count());
    }

    @Test
    public void theHostsTrackingCodeAndUserAgentGoWithTheViewersRequests() throws Exception {
        start();
        assertPlays(123);
        RecordedRequest live = null;
        for (int i = 0; i < server.getRequestCount() && live == null; i++) {
            RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
            if (BROADCAST.matcher(request.getPath()).matches()) live = request;
        }
        assertTrue(live.getPath(), live.getPath().contains("tr=host"));
        assertEquals("HostApp/1.0", live.getHeader("User-Agent"));
    }

    @Test
    public void theRotationTapTurnsTheActivityToLandscape() throws Exception {
        HostFragment page = start().getCurrentPageFragment();
        assertPlays(123);
        View rotation = page.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.imageSixth);
        waitUntil(() -> rotation.getVisibility() == View.VISIBLE);
        rotation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
    }

    @Test
    public void aStartWithoutSoundPromptsForSound() throws Exception {
        CalreDexViewerPagerFragment pager = start("https://view.portal.example/lives/123?offFeature=sound");
        TextView prompt = pager.requireView().findViewById(R.id.sound_toggle_text);
        assertEquals(View.VISIBLE, ((View) prompt.getParent()).getVisibility());
        assertEquals(pager.getString(R.string.sound_on_prompt), prompt.getText().toString());
    }

    @Test
    public void theHostsSignInResultMakesTheOpenPageAskForItsUserAgain() throws Exception {
        start();
        assertPlays(123);
        waitUntil(() -> asked.contains("/v1/users"));
        controller.get().onActivityResult(1, android.app.Activity.RESULT_OK, null);
        waitUntil(() -> asked.stream().filter("/v1/users"::equals).count() > 1);
        assertEquals(2, asked.stream().filter("/v1/users"::equals).count());
    }

    @Test
    public void aPlainHostActivityEmbedsTheViewerAsAFragmentAndHearsThePageSelected() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        CalreDexViewerRootActivityTest.HostConfigs fragmentHost = new CalreDexViewerRootActivityTest.HostConfigs() {
            @Override public boolean getUseActivity() { return false; }
        };
        useConfigs(fragmentHost);
        List<String> selected = new ArrayList<>();
        try {
            CalreDexViewerSdkManager.INSTANCE.startWithFragment(host.getSupportFragmentManager(), container.getId(), host,
                    "https://view.portal.example/lives/123", (CalreDexViewerSdkManager.CalreDexViewerEventListener) java.lang.reflect.Proxy.newProxyInstance(
                            getClass().getClassLoader(), new Class<?>[] {CalreDexViewerSdkManager.CalreDexViewerEventListener.class}, (proxy, method, args) -> {
                                if (method.getName().equals("onPageSelected")) selected.add((String) args[0]);
                                return null;
                            }));
            waitUntil(() -> !selected.isEmpty());
            Fragment pager = androidx.fragment.app.FragmentManager.findFragment(container.findViewById(R.id.view_pager));
            HostFragment page = ((CalreDexViewerPagerFragment) pager).getCurrentPageFragment();
            assertEquals(123L, page.getRequestInfo().getContentId());
            assertEquals(List.of(page.getRequestInfo().getUrl()), selected);
            // The pager fills the host's container, with its recommend drawer.
            assertEquals(container.getHeight(), pager.requireView().getHeight());
            assertTrue(container.getHeight() > 0);
            assertTrue(pager.requireView().findViewById(R.id.drawer_container) instanceof android.view.ViewGroup);
            assertTrue(((android.view.ViewGroup) pager.requireView().findViewById(R.id.drawer_container)).getChildCount() > 0);
        } finally {
            useConfigs(new ShellConfigs());
        }
    }
}
