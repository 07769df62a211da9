package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The viewer's shell as a host uses it: the host starts the viewer through CalreDexViewerSdkManager, and the pager,
 * its drawer, back, new requests and the host's calls reach the pages. The API is the server's stand-in (stubs/server,
 * data.json: lives 123 on air, 124 standby, 125 ended, replays 7 and 8, short clips 501 and 502).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerShellTest {
    private ViewerStubServer server;
    private ActivityController<CalreDexViewerRootActivity> controller;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
        // An online device (the SDK reads the connectivity through its resource context).
        ViewerHost.online();
    }

    @After
    public void stopServer() {
        ViewerHost.stopServer(server);
    }

    /** The host's settings: an external host app with its own tracking code and user agent. */
    static class ShellConfigs extends ViewerHost.Configs {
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

    /** The host (its application as the context) starts the viewer at [url]; the viewer's pager. */
    private CalreDexViewerPagerFragment start(String url) {
        android.app.Application host = RuntimeEnvironment.getApplication();
        useConfigs(new ShellConfigs());
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, url, host, new ShellConfigs(), new CalreDexViewerSdkUiConfigs());
        Intent started = shadowOf(host).getNextStartedActivity();
        // The viewer's activity is declared (the one that the device's picture-in-picture support picks) and has a task of its own.
        assertTrue(host.getPackageManager().resolveActivity(started, 0) != null);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // ViewerHost ends it with the stand-in, as the viewers it opens.
        controller = ViewerHost.viewer = Robolectric.buildActivity(CalreDexViewerRootActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return pager();
    }

    private CalreDexViewerPagerFragment pager() {
        return (CalreDexViewerPagerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private long shownContentId() {
        HostFragment page = pager().getCurrentPageFragment();
        return page == null ? -1 : page.getRequestInfo().getContentId();
    }

    private long count(String request) {
        return server.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    /** Lets the requests, the main looper and its frames run until [done] holds, 15 s at most. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        ViewerHost.runUntil(done, 15000);
    }

    /** Lets the drawer's slide run frame by frame (its view is not drawn here, so nothing else moves it) until [done] holds. */
    private static void slideDrawer(DrawerLayout drawer, BooleanSupplier done) throws InterruptedException {
        waitUntil(() -> {
            drawer.computeScroll();
            return done.getAsBoolean();
        });
    }

    /** The viewer shows the broadcast [id], whose page has asked for it. */
    private void assertShown(long id) throws InterruptedException {
        waitUntil(() -> shownContentId() == id && count("GET /v1/broadcast/" + id + "?") > 0);
        assertEquals(id, shownContentId());
        assertTrue(server.requests().toString(), count("GET /v1/broadcast/" + id + "?") > 0);
    }

    /** The viewer shows the live [id] and its player got the live's playback. */
    private void assertPlays(long id) throws InterruptedException {
        String playback = server.broadcast(id).getAsJsonObject("info").get("playback").getAsString();
        waitUntil(() -> shownContentId() == id && playback.equals(playback(pager().getCurrentPageFragment())));
        assertEquals(id, shownContentId());
        assertEquals(playback, playback(pager().getCurrentPageFragment()));
    }

    private static String playback(HostFragment page) {
        if (page == null || page.getPlayerManager() == null || page.getPlayerManager().getPlayInfo() == null) return null;
        return page.getPlayerManager().getPlayInfo().getPlayback();
    }

    /** A user's swipe on the pager, once the shown page has started: a drag of 60% of its height, up (to the next page) or down. */
    private void swipe(boolean toNext) throws InterruptedException {
        ViewPager2 viewPager = pager().requireView().findViewById(R.id.view_pager);
        long started = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - started > 1000);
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
    public void swipingMovesToTheNextAndPreviousBroadcastsOfThePagersAnswerAndEachStarts() throws Exception {
        start();
        assertPlays(123);
        waitUntil(() -> count("GET /v1/video-pager/123?") > 0);
        assertEquals(1, count("GET /v1/video-pager/123?"));
        swipe(true);
        assertShown(124);
        swipe(true);
        assertShown(125);
        swipe(false);
        swipe(false);
        assertPlays(123);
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
    public void backClosesAWebPageOpenOverThePageBeforeTheViewer() throws Exception {
        HostFragment page = start().getCurrentPageFragment();
        // A drawer entry's link opens its page over the viewer's page.
        page.handleOpenLink(new calredex.viewer.model.CalreDexViewerWebViewRequestInfo("https://shop.example/event/3", false, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentByTag(app.webview.WebViewFragment.Companion.getTag()) != null);

        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, page.getChildFragmentManager().findFragmentByTag(app.webview.WebViewFragment.Companion.getTag()));
        assertFalse(controller.get().isFinishing());

        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void inTheOsPipTheHostsFullViewerCallAndANewIntentForTheShownLiveBringTheViewerBack() throws Exception {
        start();
        assertPlays(123);
        android.app.Application host = RuntimeEnvironment.getApplication();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the viewer started before
        }
        controller.get().onPictureInPictureModeChanged(true, controller.get().getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();

        CalreDexViewerSdkManager.INSTANCE.showCalreDexFullViewer(host, true);
        assertTrue("the viewer's activity is started again", shadowOf(host).getNextStartedActivity() != null);
        controller.newIntent(new Intent(host, CalreDexViewerRootActivity.class)
                .putExtra("solreRaRequestInfo", new CalreDexViewerRequestInfo("https://view.portal.example/lives/123")));
        assertTrue("the viewer's activity is started again", shadowOf(host).getNextStartedActivity() != null);
        assertEquals(123, shownContentId());
        controller.get().onPictureInPictureModeChanged(false, controller.get().getResources().getConfiguration());
    }

    @Test
    public void aNewIntentSwitchesTheViewerToItsRequest() throws Exception {
        start();
        assertPlays(123);
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), CalreDexViewerRootActivity.class)
                .putExtra("solreRaRequestInfo", new CalreDexViewerRequestInfo("https://view.portal.example/lives/124")));
        assertShown(124);
    }

    @Test
    public void theHostsChangeLiveSwitchesTheOpenViewer() throws Exception {
        start();
        assertPlays(123);
        CalreDexViewerSdkManager.INSTANCE.changeLive("https://view.portal.example/lives/125");
        assertShown(125);
    }

    @Test
    public void aShortClipChosenInTheDrawerReplacesTheShownBroadcast() throws Exception {
        CalreDexViewerPagerFragment pager = start();
        pager.showDrawerPage(Gravity.END);
        CalreDexViewerContentsViewModel contents = new ViewModelProvider(pager).get(CalreDexViewerContentsViewModel.class);
        slideDrawer(pager.requireView().findViewById(R.id.drawer_layout), () -> contents.getJalvoVanItems().getValue() != null);
        BaseItem<?> clip = contents.getJalvoVanItems().getValue().stream()
                .filter(item -> item instanceof app.calredex.recommend.CalreDexViewerRecommendJalvoVanItem).findFirst().get();
        clip.getOnClick().invoke(clip);
        waitUntil(() -> shownContentId() == 501);
        assertEquals(501, shownContentId());
        assertTrue(pager().getCurrentPageFragment().getRequestInfo().isJalvoVanType());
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
        waitUntil(() -> count("GET /v1/users") > 0);
        long before = count("GET /v1/users");
        CalreDexViewerSdkManager.INSTANCE.onLogout();
        waitUntil(() -> count("GET /v1/users") > before);
        assertEquals(before + 1, count("GET /v1/users"));
    }

    @Test
    public void theHostsTrackingCodeGoesWithTheViewersRequests() throws Exception {
        start();
        assertPlays(123);
        String live = server.requests().stream().filter(r -> r.startsWith("GET /v1/broadcast/123?")).findFirst().get();
        assertTrue(live, live.contains("tr=host"));
    }

    @Test
    public void theRotationTapTurnsTheActivityToLandscape() throws Exception {
        // Replay 8 is a landscape video: its header has the rotation button.
        HostFragment page = start("https://view.portal.example/replays/8").getCurrentPageFragment();
        View rotation = page.requireView().findViewById(R.id.productInfo).findViewById(R.id.content).findViewById(R.id.imageSixth);
        waitUntil(() -> rotation.getVisibility() == View.VISIBLE);
        // The page's start has applied the first entry's orientation (portrait: none was asked for).
        long shown = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - shown > 1000);
        rotation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
    }

    @Test
    public void aStartWithoutSoundPromptsForSoundAndATapOnThePromptsTextTurnsItOn() throws Exception {
        CalreDexViewerPagerFragment pager = start("https://view.portal.example/lives/123?offFeature=sound");
        TextView prompt = pager.requireView().findViewById(R.id.sound_toggle_text);
        assertTrue(prompt.isShown());
        assertEquals(pager.getString(R.string.sound_on_prompt), prompt.getText().toString());
        assertPlays(123);
        HostFragment page = pager.getCurrentPageFragment();
        assertEquals(0f, PagePlayerTest.onPlayerThread(() -> page.getPlayerManager().getPlayer().getVolume()), 0f);
        // The user touches the prompt's text where the window shows it.
        int[] at = new int[2];
        prompt.getLocationInWindow(at);
        float x = at[0] + prompt.getWidth() / 2f;
        float y = at[1] + prompt.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        controller.get().getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        controller.get().getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShown());
        assertEquals(1f, PagePlayerTest.onPlayerThread(() -> page.getPlayerManager().getPlayer().getVolume()), 0f);
    }

    @Test
    public void theHostsSignInResultMakesTheOpenPageAskForItsUserAgain() throws Exception {
        start();
        assertPlays(123);
        waitUntil(() -> count("GET /v1/users") > 0);
        long before = count("GET /v1/users");
        controller.get().onActivityResult(1, android.app.Activity.RESULT_OK, null);
        waitUntil(() -> count("GET /v1/users") > before);
        assertEquals(before + 1, count("GET /v1/users"));
    }

    @Test
    public void aPlainHostActivityEmbedsTheViewerAsAFragmentAndHearsThePageSelected() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        ViewerHost.Configs fragmentHost = new ViewerHost.Configs() {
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
