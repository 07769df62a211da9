package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.solrera.ui.HostFragment;
import calredex.viewer.model.CalreDexPlayerInfo;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.lifecycle.ViewModelProvider;
import java.util.zip.GZIPInputStream;
import live.model.FlickingLogCode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import playerviewmodel.CalreDexPlayerPresenter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A host opens a short clip (CalreDexViewerRootActivityTest's start) against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipPageTest {
    static final String PRODUCTS = "{\"products\":[{\"key\":\"p1\",\"name\":\"Shoe\",\"price\":1000,\"productBridgeUrl\":\"https://shop.example/p1\"}]}";
    static final String CLIP = "{\"title\":\"Clip 55\",\"playback\":\"https://cdn.example/clip/55.m3u8\",\"status\":\"ONAIR\",\"pollingInterval\":5000}";

    /** The clip's answer the server gives. */
    String clip = CLIP;
    final List<String> asked = new CopyOnWriteArrayList<>();
    final List<String> logs = new CopyOnWriteArrayList<>();
    MockWebServer server;

    /** The server answers the clip, its products and [extra] (path prefix, answer) pairs; 404 else. */
    HostFragment open(String... extra) throws Exception {
        // The device is online (the polling managers poll only then).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(request.getMethod() + " " + path);
                if (path.equals("/log")) {
                    try {
                        logs.add(new String(readAll(new GZIPInputStream(request.getBody().inputStream())), "UTF-8"));
                    } catch (java.io.IOException e) {
                        throw new AssertionError(e);
                    }
                }
                for (int i = 0; i + 1 < extra.length; i += 2) {
                    if (path.startsWith(extra[i])) return json(extra[i + 1]);
                }
                if (path.startsWith("/v1/shortclip/55/products")) return json(PRODUCTS);
                if (path.equals("/v1/shortclip/55")) return json(clip);
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        UrlUtils.setBaseUrlOverride(server.url("/").toString());
        CalreDexLcsRetrofit.INSTANCE.reset();
        return CalreDexViewerRootActivityTest.startPage("https://view.portal.example/shortclips/55",
                new CalreDexViewerRootActivityTest.HostConfigs());
    }

    @After
    public void closeServer() throws Exception {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        RxJavaPlugins.reset();
        if (server != null) server.shutdown();
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Lets the page's requests and the main looper run until [done] holds, 3 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Whether a log the tracker uploaded holds [code]'s event. */
    boolean logged(FlickingLogCode code) throws Exception {
        for (String body : logs) {
            JSONArray events = new JSONObject(body).getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if (code.getCategory().equals(event.optString("category")) && code.getAction().equals(event.optString("action"))
                        && code.getLabel().equals(event.optString("label"))) return true;
            }
        }
        return false;
    }

    long count(String request) {
        return asked.stream().filter(request::equals).count();
    }

    @Test
    public void e1_aSelectedShortClipPlaysItsOwnAnswerPollsItAndKeepsItsProducts() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HostFragment page = open();
        waitUntil(() -> page.getPlayerManager().getPlayInfo() != null && findText(page.requireView(), "Shoe") != null);
        CalreDexPlayerInfo info = page.getPlayerManager().getPlayInfo();
        assertNotNull(info);
        assertEquals("https://cdn.example/clip/55.m3u8", info.getPlayback());
        assertEquals(1, count("GET /v1/shortclip/55"));
        // The answer's polling interval: the clip is asked again, and that answer keeps the products on the strip.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        waitUntil(() -> count("GET /v1/shortclip/55") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("GET /v1/shortclip/55"));
        assertTrue(findText(page.requireView(), "Shoe").isShown());
    }

    @Test
    public void h1_aSelectedShortClipsPlayerEventsAreLoggedAsTheShortClipsEvents() throws Exception {
        HostFragment page = open();
        waitUntil(() -> page.getPlayerManager().getPlayInfo() != null);
        // The player's picture-in-picture button of the page: its log goes out under the page's kind.
        new ViewModelProvider(page).get(CalreDexPlayerPresenter.class).onPipClicked(true);
        waitUntil(() -> {
            try {
                return logged(FlickingLogCode.LIVE_SHORT_CLIP_PIP_ALL_CHANGE);
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(logs.toString(), logged(FlickingLogCode.LIVE_SHORT_CLIP_PIP_ALL_CHANGE));
    }

    @Test
    public void h2_aSelectedShortClipSendsItsViewLog() throws Exception {
        open();
        waitUntil(() -> asked.stream().anyMatch(r -> r.startsWith("GET /m?u=")));
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("GET /m?u=") && r.contains("shortclips")));
    }

    @Test
    public void e5_theClipsWatchingRewardShowsOnItsPanelWhosePopupsHistoryLinkOpensInThePage() throws Exception {
        clip = CLIP.replace("}", ",\"dtPollingInterval\":10000}");
        HostFragment page = open("/v1/jalvovan/rewards", "{\"jalvovanRewards\":[{\"userActionTypeAlt\":\"PAGE_VIEW\",\"payPointAlt\":10,"
                + "\"titleAlt\":\"Watching\",\"historyLinkUrlAlt\":\"https://reward.example/history\"}]}");
        // The clip's DT polling asks the watching reward; its panel shows.
        waitUntil(() -> {
            View panel = page.requireView().findViewById(go.AppResources.Id.liveBadgeLayoutThird);
            return panel != null && panel.isShown();
        });
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("POST /v1/jalvovan/rewards")));
        page.requireView().findViewById(go.AppResources.Id.liveBadgeLayoutThird).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reward's popup: its history button opens the reward history in the page's web view.
        TextView history = null;
        for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && history == null) history = findText(f.getView(), "History");
        }
        assertNotNull(history);
        history.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getChildFragmentManager().findFragmentByTag(app.webview.WebViewFragment.Companion.getTag()));
    }

    @Test
    public void e4_aRewardsAnswersHeadsUpTextShowsInTheClipsHeadsUpCard() throws Exception {
        // A viewer who has seen the swipe guide (until then the heads-ups wait for it).
        preference.ViewerPreferences.INSTANCE.setSwipeGuideShown(true);
        clip = CLIP.replace("}", ",\"dtPollingInterval\":10000}");
        HostFragment page = open("/v1/jalvovan/rewards", "{\"headsUpText\":\"Watch and earn\",\"jalvovanRewards\":[{\"userActionTypeAlt\":\"PAGE_VIEW\",\"payPointAlt\":10}]}");
        waitUntil(() -> findText(page.requireView(), "Watch and earn") != null);
        assertNotNull(findText(page.requireView(), "Watch and earn"));
        preference.ViewerPreferences.INSTANCE.setSwipeGuideShown(false);
    }

    @Test
    public void e6_aShortClipWithItsLoungeShowsTheLoungeBanner() throws Exception {
        clip = CLIP.replace("}", ",\"loungeEnabled\":true}");
        HostFragment page = open("/v1/jalvovan/55/lounge", "{\"name\":\"Spring lounge\"}");
        waitUntil(() -> findText(page.requireView(), "Spring lounge") != null && findText(page.requireView(), "Spring lounge").isShown());
        assertTrue(asked.toString(), findText(page.requireView(), "Spring lounge").isShown());
    }
}
