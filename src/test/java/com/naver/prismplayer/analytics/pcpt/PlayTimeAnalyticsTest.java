package com.naver.prismplayer.analytics.pcpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics2.EventSnippet;
import analytics2.QoeStateCache;
import android.net.Uri;
import android.os.Looper;
import app.media.ApiConfig;
import app.media.Media;
import app.media.MediaMeta;
import app.media.TestPlayerConf;
import app.player.Player;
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
 * The play time goes out when the media finishes: one POST whose entry holds the time watched (a quality entry
 * from PLAYING to FINISHED) with the callback data beside it, and a tid reported once is not reported again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeAnalyticsTest {
    @Test
    public void reportsTheWatchedTimeOnceWhenTheMediaFinishes() throws Exception {
        TestPlayerConf.install();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            server.enqueue(new MockResponse().setBody("ok"));
            server.start();
            ApiConfig.UriDetail playTime = new ApiConfig.UriDetail(Uri.parse(server.url("/pt").toString()), null, 0L,
                    Collections.singletonMap("tid", "tid-pt-once"));
            ApiConfig api = new ApiConfig(null, playTime, null, null, null, null, null, null, null, null, null,
                    ApiConfig.ApiStage.RELEASE, null);
            MediaMeta meta = new MediaMeta(null, null, "video-2", null, null, 0, null, null, 0L, 7, null, null, false, null,
                    null, false, false, false, 0L, null, null, null, 0L, null);
            Media media = new Media.MediaBuilder().mediaApi(api).mediaMeta(meta).build();
            EventSnippet snippet = EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, media, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null,
                    null, 0, 0, 0, null, null, false, 0, null, ~(1 << 14), 127, null);
            PlayTimeAnalytics analytics = new PlayTimeAnalytics(RuntimeEnvironment.getApplication(), 0);

            analytics.onInit(snippet);
            analytics.onPlayerStateChanged(snippet, Player.PlayerState.PLAYING, null);
            Thread.sleep(50);
            analytics.onPlayerStateChanged(snippet, Player.PlayerState.FINISHED, null);

            RecordedRequest request = server.takeRequest(60, TimeUnit.SECONDS);
            assertNotNull("no play time was sent", request);
            String form = request.getBody().readUtf8();
            JSONObject entry = new JSONObject(URLDecoder.decode(form.substring("p=".length()), "UTF-8"))
                    .getJSONArray("infos").getJSONObject(0);
            assertEquals("video-2", entry.getString("videoId"));
            assertEquals("tid-pt-once", entry.getString("tid"));
            assertTrue(entry.getJSONArray("ql").getJSONObject(0).getLong("wt") >= 50);

            for (int i = 0; i < 250 && !QoeStateCache.instance.get("tid-pt-once").isPtSent(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            analytics.onPlayerStateChanged(snippet, Player.PlayerState.PLAYING, null);
            analytics.onPlayerStateChanged(snippet, Player.PlayerState.FINISHED, null);
            Thread.sleep(100);
            assertEquals(1, server.getRequestCount());
        }
    }
}
