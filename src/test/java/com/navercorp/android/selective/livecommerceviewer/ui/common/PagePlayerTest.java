package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.player.Player;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.scheduler.PlayerSchedulersKt;
import app.solrera.ui.HostFragment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

/**
 * The page's player plays a small HLS stream served on this machine: a master playlist with two variants, each of
 * three 2 s segments of packed ADTS audio. The page is started as the host starts it; the broadcast's answer names
 * the master playlist as its playback.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePlayerTest {

    private MockWebServer server;

    @Before
    public void serve() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String master = server.url("/hls/master.m3u8").toString();
                if (path.matches("/v1/broadcast/123(\\?.*)?")) {
                    return json("{\"id\":123,\"title\":\"live\",\"sessionStatus\":\"ONAIR\",\"playback\":\"" + master + "\"}");
                }
                if (path.matches("/v1/broadcast/7(\\?.*)?")) {
                    return json("{\"id\":7,\"title\":\"replay\",\"sessionStatus\":\"END\",\"vid\":\"v7\",\"vodReady\":true}");
                }
                if (path.startsWith("/v2/video/hls-url")) {
                    return json("{\"value\":\"" + master + "\"}");
                }
                if (path.equals("/hls/master.m3u8")) {
                    return new MockResponse().setBody("#EXTM3U\n"
                            + "#EXT-X-STREAM-INF:BANDWIDTH=200000,RESOLUTION=320x180\nlow.m3u8\n"
                            + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nhigh.m3u8\n");
                }
                if (path.matches("/hls/(low|high)\\.m3u8")) {
                    return new MockResponse().setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n"
                            + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\ns0.aac\n#EXTINF:2.0,\ns1.aac\n#EXTINF:2.0,\ns2.aac\n"
                            + "#EXT-X-ENDLIST\n");
                }
                if (path.matches("/hls/s\\d\\.aac")) {
                    return new MockResponse().setBody(adtsSilence());
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        UrlUtils.setBaseUrlOverride(server.url("/").toString());
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    @After
    public void stop() throws Exception {
        shadowOf(PlayerSchedulersKt.getPlayerLooper()).idle();
        server.shutdown();
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    /** 2 s of AAC-LC frames (44.1 kHz, stereo, 1024 samples a frame) with ADTS headers and silent payloads. */
    private static Buffer adtsSilence() {
        Buffer buffer = new Buffer();
        int length = 7 + 6;
        for (int i = 0; i < 87; i++) {
            buffer.write(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | (length >> 11)), (byte) (length >> 3),
                    (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC, 0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C});
        }
        return buffer;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs [call] on the player's thread (the engine answers there). */
    static <T> T onPlayerThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Handler(PlayerSchedulersKt.getPlayerLooper()).post(task);
        return task.get(2, TimeUnit.SECONDS);
    }

    /** Lets the page's player, its requests and the main looper run until [done] holds, 5 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    private static long position(HostFragment page) throws Exception {
        return onPlayerThread(() -> page.getPlayerManager().getCurrentPosition());
    }

    private static void assertPlaysWithAMovingPosition(HostFragment page) throws Exception {
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        assertEquals(Player.PlayerState.PLAYING, page.getPlayerManager().getPlayerState());
        long first = position(page);
        waitUntil(() -> {
            try {
                return position(page) > first + 300;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(first + " -> " + position(page), position(page) > first + 300);
    }

    @Test
    public void aLivePagePlaysItsStream() throws Exception {
        HostFragment page = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/lives/123",
                new CalreDexViewerRootActivityTest.HostConfigs());
        assertPlaysWithAMovingPosition(page);
    }

    @Test
    public void thePagesPlayButtonPausesAndResumesThePlayer() throws Exception {
        HostFragment page = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/lives/123",
                new CalreDexViewerRootActivityTest.HostConfigs());
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        android.view.View button = page.getPlayerControls().playControlButton;
        assertTrue(button.isSelected());
        button.performClick();
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PAUSED);
        assertEquals(Player.PlayerState.PAUSED, page.getPlayerManager().getPlayerState());
        assertFalse(button.isSelected());
        button.performClick();
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        assertEquals(Player.PlayerState.PLAYING, page.getPlayerManager().getPlayerState());
    }

    @Test
    public void aPinchOverThePageZoomsItsVideo() throws Exception {
        HostFragment page = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/lives/123",
                new CalreDexViewerRootActivityTest.HostConfigs());
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        // Two fingers spread over the viewer's gesture layout (the pager's), from 200 px apart to 400 px.
        android.view.View gestures = page.requireActivity().findViewById(R.id.gesture_detect_layout);
        long t = android.os.SystemClock.uptimeMillis();
        gestures.dispatchTouchEvent(pinch(t, android.view.MotionEvent.ACTION_DOWN, 1, 0));
        gestures.dispatchTouchEvent(pinch(t, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, 100));
        gestures.dispatchTouchEvent(pinch(t + 20, android.view.MotionEvent.ACTION_MOVE, 2, 150));
        gestures.dispatchTouchEvent(pinch(t + 40, android.view.MotionEvent.ACTION_MOVE, 2, 200));
        gestures.dispatchTouchEvent(pinch(t + 60, android.view.MotionEvent.ACTION_POINTER_UP | (1 << 8), 2, 200));
        gestures.dispatchTouchEvent(pinch(t + 60, android.view.MotionEvent.ACTION_UP, 1, 200));
        assertTrue(page.getContentBinding().videoView.getScaleX() > 1.2f);
    }

    /** A touch event of [count] fingers on one line, each [half] px from the middle (the first finger at 300 px). */
    private static android.view.MotionEvent pinch(long time, int action, int count, float half) {
        android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new android.view.MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 300 - half : 300 + half;
            coords[i].y = 300;
        }
        return android.view.MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void theReplaysOptionSheetSetsThePlayersSpeed() throws Exception {
        HostFragment page = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/replays/7",
                new CalreDexViewerRootActivityTest.HostConfigs());
        waitUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        // The more menu's option button opens the page's player option sheet.
        new androidx.lifecycle.ViewModelProvider(page).get(qs.CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sheet = page.getChildFragmentManager().findFragmentByTag(app.replay.headsup.PlayerOptionDialog.TAG).requireView();
        sheet.measure(1000, 5000);
        sheet.layout(0, 0, 1000, 5000);
        android.view.View row = findRow(sheet, "1.50x");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(150, (int) onPlayerThread(() -> page.getPlayerManager().getPlayer().getPlaybackSpeed()));
    }

    /** The list row (a list's child) under [view] that shows [text]. */
    private static android.view.View findRow(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View found = findRow(group.getChildAt(i), text);
            if (found != null) return group instanceof androidx.recyclerview.widget.RecyclerView ? group.getChildAt(i) : found;
        }
        return null;
    }

    @Test
    public void theLiveHeadersPipButtonAndTheHomeKeyOnAReplayEnterPictureInPicture() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        HostFragment live = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/lives/123",
                new CalreDexViewerRootActivityTest.HostConfigs());
        waitUntil(() -> live.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        live.requireView().findViewById(R.id.chat).findViewById(R.id.content).findViewById(R.id.imageFourth).performClick();
        assertTrue(live.requireActivity().isInPictureInPictureMode());

        HostFragment replay = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/replays/7",
                new CalreDexViewerRootActivityTest.HostConfigs());
        waitUntil(() -> replay.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(replay.requireActivity());
        assertTrue(replay.requireActivity().isInPictureInPictureMode());
    }

    @Test
    public void aReplayPagePlaysItsVideo() throws Exception {
        HostFragment page = CalreDexViewerRootActivityTest.startPage("https://view.portal.example/replays/7",
                new CalreDexViewerRootActivityTest.HostConfigs());
        assertPlaysWithAMovingPosition(page);
    }
}
