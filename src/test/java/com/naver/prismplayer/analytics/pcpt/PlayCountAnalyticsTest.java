package com.naver.prismplayer.analytics.pcpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import analytics2.EventSnippet;
import analytics2.QoeStateCache;
import android.net.Uri;
import android.os.Looper;
import app.media.ApiConfig;
import app.media.Media;
import app.media.MediaMeta;
import app.media.TestPlayerConf;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A play is counted once: not before the play-count entry's offset, then one POST to its address (the payload
 * with the callback data beside it in the form field p), and no second count for the same tid, not even from
 * another listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCountAnalyticsTest {
    private static EventSnippet playedFor(Media media, long watchingTimeMs) {
        int mask1 = ~((1 << 8) | (1 << 14));
        return EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, watchingTimeMs, 0L, 0L, 0L, 0L, 0L,
                media, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null,
                null, 0, 0, 0, null, null, false, 0, null, mask1, 127, null);
    }

    @Test
    public void countsAPlayOncePerTidAfterTheOffset() throws Exception {
        TestPlayerConf.install();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            server.enqueue(new MockResponse().setBody("ok"));
            server.start();
            ApiConfig.UriDetail playCount = new ApiConfig.UriDetail(Uri.parse(server.url("/pc").toString()), null, 3000L,
                    Collections.singletonMap("tid", "tid-pc-once"));
            ApiConfig api = new ApiConfig(playCount, null, null, null, null, null, null, null, null, null, null,
                    ApiConfig.ApiStage.RELEASE, null);
            MediaMeta meta = new MediaMeta(null, null, "video-1", null, null, 0, null, null, 0L, 7, null, null, false, null,
                    null, false, false, false, 0L, null, null, null, 0L, null);
            Media media = new Media.MediaBuilder().mediaApi(api).mediaMeta(meta).build();
            PlayCountAnalytics analytics = new PlayCountAnalytics(RuntimeEnvironment.getApplication(), app.player.Player.companion.getConfig().getServiceId());
            analytics.onInit(playedFor(media, 0L));

            analytics.onProgress(playedFor(media, 2000L));
            assertEquals(0, server.getRequestCount());

            analytics.onProgress(playedFor(media, 4000L));
            RecordedRequest request = server.takeRequest(60, TimeUnit.SECONDS);
            assertNotNull("no play count was sent", request);
            assertEquals("POST", request.getMethod());
            String form = request.getBody().readUtf8();
            JSONObject p = new JSONObject(URLDecoder.decode(form.substring("p=".length()), "UTF-8"));
            assertEquals("video-1", p.getString("videoId"));
            assertEquals(7, p.getInt("serviceId"));
            assertEquals("tid-pc-once", p.getString("tid"));

            // The success lands on the main thread and marks the tid as counted.
            for (int i = 0; i < 250 && !QoeStateCache.instance.get("tid-pc-once").getPcSent(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            analytics.onProgress(playedFor(media, 5000L));
            PlayCountAnalytics other = new PlayCountAnalytics(RuntimeEnvironment.getApplication(), app.player.Player.companion.getConfig().getServiceId());
            other.onInit(playedFor(media, 0L));
            other.onProgress(playedFor(media, 5000L));
            Thread.sleep(100);
            assertEquals(1, server.getRequestCount());
        }
    }
}
