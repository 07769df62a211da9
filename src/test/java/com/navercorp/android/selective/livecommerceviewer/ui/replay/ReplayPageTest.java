package com.navercorp.android.selective.livecommerceviewer.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.pager.CalreDexViewerPagerFragment;
import app.solrera.ui.HostFragment;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

/**
 * A host opens the replay 7 (CalreDexViewerSdkManager.startWithActivity) against a server on this machine that answers
 * the replay's broadcast, extras, HLS address, playlist and chats; each test follows one job to what the viewer sees.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPageTest {

    static class HostConfigs extends CalreDexViewerSdkConfigs {
        @Override public String getTr() { return "host"; }
        @Override public String getViewerServiceId() { return "host-service"; }
        @Override public String getServiceAppName() { return "host-app"; }
        @Override public String getServiceAppLcsName() { return "host-app"; }
        @Override public boolean getUseActivity() { return true; }
        @Override public void loginNaver(Fragment fragment, int requestCode) { }
        @Override public String getWebBrowserCookie(String domain, String name) { return null; }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                if (path.startsWith("/v1/broadcast/7?")) {
                    return json("{\"id\":7,\"title\":\"Spring sale\",\"sessionStatus\":\"END\",\"vid\":\"v7\",\"vodReady\":true,"
                            + "\"viewerCount\":1200,\"channelId\":\"5\",\"externalProducts\":[{\"key\":\"p1\",\"name\":\"Shoe\"}]}");
                }
                if (path.startsWith("/v2/broadcast/7/replays/extras")) {
                    return json("{\"startPosition\":5000,\"likeIntervalMs\":1000,\"likeCount\":1234}");
                }
                if (path.startsWith("/v2/video/hls-url?vid=v7")) {
                    return json("{\"value\":\"" + server.url("/vod/7.m3u8") + "\"}");
                }
                if (path.startsWith("/vod/7.m3u8")) {
                    // Four segments of 2 s each.
                    return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nseg0.ts\n#EXTINF:2,\nseg1.ts\n"
                            + "#EXTINF:2,\nseg2.ts\n#EXTINF:2,\nseg3.ts\n#EXT-X-ENDLIST\n");
                }
                if (path.startsWith("/v1/broadcast/7/replays/comments")) {
                    return json("{\"chats\":[{\"commentNo\":1,\"message\":\"first\",\"createdAtMilli\":0}],\"hasNext\":false,\"lastCommentNo\":1}");
                }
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
        server.shutdown();
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    /** The host starts the viewer at the replay; the page the pager shows. */
    private static HostFragment startReplay() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalreDexViewerSdkManager.INSTANCE.startWithActivity(host, "https://view.portal.example/replays/7",
                RuntimeEnvironment.getApplication(), new HostConfigs(), new CalreDexViewerSdkUiConfigs());
        CalreDexViewerRootActivity activity = Robolectric.buildActivity(CalreDexViewerRootActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((CalreDexViewerPagerFragment) shown).getCurrentPageFragment();
    }

    /** Lets the page's requests, its player and the main looper run until [done] holds, 3 s at most. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void theReplayOverlayShowsTheTitleTheViewerCountAndTheChatOnceTheAnswersCome() throws Exception {
        HostFragment page = startReplay();
        TextView title = page.requireView().findViewById(R.id.titleTextView);
        RecyclerView chats = page.requireView().findViewById(R.id.couponView).findViewById(R.id.recycler_view);
        waitUntil(() -> title.isShown() && chats.getAdapter().getItemCount() == 1);
        assertTrue(title.isShown());
        assertEquals("Spring sale", title.getText().toString());
        assertEquals("1,200", ((TextView) page.requireView().findViewById(R.id.card_caption)).getText().toString());
        assertTrue(chats.isShown());
        assertEquals(1, chats.getAdapter().getItemCount());
    }

    @Test
    public void theReplayPlaysFromTheStartPositionOfItsExtras() throws Exception {
        startReplay();
        // 5 s lies in the third segment: the player asks for it first.
        waitUntil(() -> asked.stream().anyMatch(path -> path.endsWith(".ts")));
        String first = asked.stream().filter(path -> path.endsWith(".ts")).findFirst().orElse(null);
        assertEquals("/vod/seg2.ts", first);
    }

    @Test
    public void theReplaysLikeCountIsTheExtrasCountBeforeAnyTap() throws Exception {
        HostFragment page = startReplay();
        TextView count = page.requireView().findViewById(R.id.noticeView).findViewById(R.id.text);
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("1,234", count.getText().toString());
    }
}
