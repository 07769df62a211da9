package com.naver.prismplayer.analytics.qoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics2.EventSnippet;
import android.net.Uri;
import android.os.Looper;
import app.media.ApiConfig;
import app.media.Media;
import app.media.MediaMeta;
import app.media.TestPlayerConf;
import app.player.Player.PlayerState;
import app.player.PlayerException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * QoE logs as the analytics collector hands the events on (each after onUpdateSnapshot): no policy, no log; a
 * live media without one asks the policy API (its address a setting, here this machine); quality logs follow the
 * policy's time table, a pause forces one and the end flushes once; the log order runs on per transaction.
 */
@RunWith(RobolectricTestRunner.class)
public class QoeAnalyticsImplTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        TestPlayerConf.install();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/policy")) return new MockResponse();
                return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"tid\":\"tid-live\",\"tidgt\":1,\"tracking\":{\"statPolicy\":["
                        + "{\"type\":\"qoeLive\",\"event\":\"quality\",\"url\":\"" + server.url("/live") + "\",\"timeTable\":[10]}]}}");
            }
        });
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private QoeAnalyticsImpl qoe() {
        // The installed configuration's service id: the media's own (7) is used then.
        return new QoeAnalyticsImpl(RuntimeEnvironment.getApplication(), null, null, null, null,
                app.player.Player.companion.getConfig().getServiceId(),
                ApiConfig.ApiStage.RELEASE, server.url("/policy").toString(), null);
    }

    private Media media(String tid, boolean live, String mediaId) {
        Policy policy = tid == null ? null : new Policy(tid, 1L, new Tracking(Arrays.asList(
                new StatPolicy("qoe", "quality", server.url("/quality").toString(), Arrays.asList(10, 30)),
                new StatPolicy("qoe", "error", server.url("/error").toString(), null))));
        ApiConfig api = new ApiConfig(null, null, null, null, null, null, null, null,
                new ApiConfig.UriDetail(Uri.EMPTY, policy), null, null, ApiConfig.ApiStage.RELEASE, null);
        MediaMeta meta = new MediaMeta(mediaId, null, "video-1", tid, null, 0, null, null, 0L, 7, null, null, false, null,
                null, false, false, false, 0L, null, null, null, 0L, null);
        return new Media.MediaBuilder().mediaApi(api).mediaMeta(meta).isLive(live).build();
    }

    private static EventSnippet at(Media media, PlayerState state, long watchingSeconds) {
        int mask1 = ~((1 << 8) | (1 << 9) | (1 << 14) | (1 << 22));
        return EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, watchingSeconds * 1000L, 60_000L,
                0L, 0L, 0L, 0L, media, null, null, null, null, null, null, false, state, null, false, null, null, null,
                null, null, null, 0, 0, 0, null, null, false, 0, null, mask1, 127, null);
    }

    private static void state(QoeAnalyticsImpl qoe, EventSnippet snippet) {
        qoe.onUpdateSnapshot(snippet);
        qoe.onPlayerStateChanged(snippet, snippet.getPlayerState(), null);
    }

    private static void progress(QoeAnalyticsImpl qoe, EventSnippet snippet) {
        qoe.onUpdateSnapshot(snippet);
        qoe.onProgress(snippet);
    }

    /** The next request (the main looper runs while waiting, where the policy answer lands). */
    private RecordedRequest next() throws Exception {
        for (int i = 0; i < 250; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) return request;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** The log orders of the next batch to [path]. */
    private String orders(String path) throws Exception {
        RecordedRequest request = next();
        assertNotNull("nothing sent to " + path, request);
        assertEquals(path, request.getPath());
        JSONArray logs = new JSONObject(request.getBody().readUtf8()).getJSONArray("logArray");
        StringBuilder orders = new StringBuilder();
        for (int i = 0; i < logs.length(); i++) {
            orders.append(i == 0 ? "" : ",").append(logs.getJSONObject(i).getJSONObject("log").getInt("order"));
        }
        return orders.toString();
    }

    @Test
    public void withoutAPolicyNothingIsSentAndALiveMediaAsksThePolicyApi() throws Exception {
        QoeAnalyticsImpl vod = qoe();
        Media noPolicy = media(null, false, "video-1");
        vod.onInit(at(noPolicy, PlayerState.IDLE, 0));
        state(vod, at(noPolicy, PlayerState.PLAYING, 0));
        progress(vod, at(noPolicy, PlayerState.PLAYING, 20));

        QoeAnalyticsImpl live = qoe();
        Media liveMedia = media(null, true, "channel-1");
        live.onInit(at(liveMedia, PlayerState.IDLE, 0));
        state(live, at(liveMedia, PlayerState.PLAYING, 0));
        live.onLiveTimeUpdated(at(liveMedia, PlayerState.PLAYING, 0), 1_000L, 1_000L);
        RecordedRequest policyRequest = next();
        assertEquals("/policy?sid=7&live=true", policyRequest.getPath());
        assertEquals("0", orders("/live"));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void qualityLogsFollowTheTimeTableAndTheOrderRunsOnPerTransaction() throws Exception {
        Media media = media("tid-order", false, "video-1");
        QoeAnalyticsImpl qoe = qoe();
        qoe.onInit(at(media, PlayerState.IDLE, 0));
        state(qoe, at(media, PlayerState.PLAYING, 0));
        assertEquals("0", orders("/quality"));
        progress(qoe, at(media, PlayerState.PLAYING, 9));
        progress(qoe, at(media, PlayerState.PLAYING, 10));
        assertEquals("1", orders("/quality"));
        progress(qoe, at(media, PlayerState.PLAYING, 39));
        progress(qoe, at(media, PlayerState.PLAYING, 40));
        assertEquals("2", orders("/quality"));
        // After the table's last step the last interval repeats: 70, 100 ...
        progress(qoe, at(media, PlayerState.PLAYING, 69));
        progress(qoe, at(media, PlayerState.PLAYING, 70));
        assertEquals("3", orders("/quality"));

        QoeAnalyticsImpl next = qoe();
        next.onInit(at(media, PlayerState.IDLE, 0));
        state(next, at(media, PlayerState.PLAYING, 0));
        assertEquals("4", orders("/quality"));
    }

    @Test
    public void aPauseForcesALogTheEndFlushesOnceAndAnErrorGoesToTheErrorAddress() throws Exception {
        Media media = media("tid-flush", false, "video-1");
        QoeAnalyticsImpl qoe = qoe();
        qoe.onInit(at(media, PlayerState.IDLE, 0));
        state(qoe, at(media, PlayerState.PLAYING, 0));
        assertEquals("0", orders("/quality"));
        state(qoe, at(media, PlayerState.PAUSED, 4));
        assertEquals("1", orders("/quality"));
        state(qoe, at(media, PlayerState.FINISHED, 5));
        assertEquals("2", orders("/quality"));
        progress(qoe, at(media, PlayerState.FINISHED, 50));
        state(qoe, at(media, PlayerState.FINISHED, 50));

        PlayerException error = new PlayerException(4000, "load failed", null, 0, null, null, 60, null);
        EventSnippet failed = at(media, PlayerState.ERROR, 50);
        qoe.onUpdateSnapshot(failed);
        qoe.onPlayerStateChanged(failed, PlayerState.ERROR, error);
        RecordedRequest request = next();
        assertEquals("/error", request.getPath());
        JSONObject log = new JSONObject(request.getBody().readUtf8()).getJSONArray("logArray").getJSONObject(0);
        assertEquals(3, log.getJSONObject("log").getInt("order"));
        JSONArray events = log.getJSONArray("event");
        JSONObject last = events.getJSONObject(events.length() - 1);
        assertEquals("ERROR", last.getString("eventType"));
        assertEquals("4000", last.getString("value"));
        assertEquals(4, server.getRequestCount());
    }
}
