package com.naver.prismplayer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads2.VideoTrack;
import analytics2.EventSnippet;
import android.net.Uri;
import android.os.Looper;
import app.media.ApiConfig;
import app.media.Media;
import app.media.TestPlayerConf;
import app.player.Player;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * While a live plays, the ping sender posts to the media's watching address (the track id as the quality, the
 * callback data's player type), is re-armed by the answer's callPeriod with the next ping no longer the first,
 * and sends nothing after a reset.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePingSenderTest {
    private static EventSnippet playing(Media media) {
        VideoTrack track = new VideoTrack("720p", 0, 0, 0, 0f, 0, 0, false, null, null, null, null, null, 0x1FFE, null);
        int mask1 = ~((1 << 14) | (1 << 19) | (1 << 22));
        return EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, media,
                null, null, null, null, track, null, true, Player.PlayerState.PLAYING, null, false, null, null, null, null, null,
                null, 0, 0, 0, null, null, false, 0, null, mask1, 127, null);
    }

    /**
     * Starts [server] with two answers of [callPeriod] s and gives a playing live whose media pings the server's watching
     * address with the player type pip.
     */
    private static EventSnippet pingingTo(MockWebServer server, int callPeriod) throws java.io.IOException {
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("{\"callPeriod\":" + callPeriod + "}"));
        }
        server.start();
        ApiConfig.UriDetail watching = new ApiConfig.UriDetail(Uri.parse(server.url("/watching").toString()), null, 0L,
                Collections.singletonMap("playerType", "pip"));
        ApiConfig api = new ApiConfig(null, null, null, null, watching, null, null, null, null, null, null,
                ApiConfig.ApiStage.RELEASE, null);
        return playing(new Media.MediaBuilder().mediaApi(api).build());
    }

    private static JSONObject bodyOf(RecordedRequest request) throws Exception {
        assertNotNull("no watching ping was sent", request);
        assertEquals("POST", request.getMethod());
        return new JSONObject(request.getBody().readUtf8());
    }

    /**
     * Runs the main looper (where the answer's re-arm lands) and the progress callback until the server got [count]
     * pings or [tries] rounds of 20 ms passed. Waiting for any main-looper message instead raced: a message posted by other
     * work ran first and the progress came before the re-arm.
     */
    private static void progressUntil(LivePingSender sender, EventSnippet snippet, MockWebServer server, int count,
            int tries) throws InterruptedException {
        for (int i = 0; i < tries && server.getRequestCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sender.onProgress(snippet);
            Thread.sleep(20);
        }
    }

    @Test
    public void pingsWhilePlayingAreReArmedByTheAnswerAndStopAtReset() throws Exception {
        TestPlayerConf.install();
        try (MockWebServer server = new MockWebServer()) {
            EventSnippet snippet = pingingTo(server, 0);
            LivePingSender sender = new LivePingSender();

            sender.onInit(snippet);
            sender.onProgress(snippet);
            JSONObject first = bodyOf(server.takeRequest(60, TimeUnit.SECONDS));
            assertTrue(first.getBoolean("first"));
            assertEquals("720p", first.getString("quality"));
            assertEquals("pip", first.getString("playerType"));

            // The answer's period (0 s) re-arms the sender on the main thread; a later progress pings again.
            progressUntil(sender, snippet, server, 2, 250);
            assertFalse(bodyOf(server.takeRequest(60, TimeUnit.SECONDS)).getBoolean("first"));

            // After a reset no progress pings, whether the second answer's re-arm lands before or after it.
            sender.onReset(snippet);
            progressUntil(sender, snippet, server, 3, 25);
            assertEquals(2, server.getRequestCount());
        }
    }

    @Test
    public void aResetWithAnAnswerStillQueuedLetsTheNextMediaPing() throws Exception {
        TestPlayerConf.install();
        try (MockWebServer server = new MockWebServer()) {
            EventSnippet snippet = pingingTo(server, 30);
            LivePingSender sender = new LivePingSender();

            sender.onInit(snippet);
            sender.onProgress(snippet);
            bodyOf(server.takeRequest(60, TimeUnit.SECONDS));
            // The answer's re-arm is still on the main looper when the player resets and the next media starts.
            sender.onReset(snippet);
            sender.onInit(snippet);
            sender.onProgress(snippet);
            bodyOf(server.takeRequest(10, TimeUnit.SECONDS));
        }
    }
}
