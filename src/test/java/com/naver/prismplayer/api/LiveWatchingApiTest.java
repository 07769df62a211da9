package com.naver.prismplayer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import app.util.HmacUri;
import com.google.gson.JsonSyntaxException;
import com.naver.prismplayer.api.live.LiveWatchingResponse;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live watching call posts the ping body and reads the answer's callPeriod; a body that is no JSON fails the single. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchingApiTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theWatchingAnswerIsReadAndAMalformedOneFails() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"callPeriod\":30,\"status\":\"OK\"}"));
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("<html>busy</html>"));
            server.start();
            HmacUri url = new HmacUri(Uri.parse(server.url("/live/watching").toString()), (String) null);

            LiveWatchingResponse answer = InfraApiKt.requestLiveWatchingSingle(url, true, "720p\"hd", null, 5000).blockingGet();

            assertEquals(30L, answer.getCallPeriod());
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("application/json", request.getHeader("Content-Type"));
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            assertTrue(body.getBoolean("first"));
            assertEquals("720p\"hd", body.getString("quality"));
            assertEquals("ANDROID", body.getString("osType"));
            assertEquals("neon_and", body.getString("playerType"));

            InfraApiKt.requestLiveWatchingSingle(url, false, "720p", "pip", 5000).test().assertError(JsonSyntaxException.class);
            assertEquals("pip", new JSONObject(server.takeRequest().getBody().readUtf8()).getString("playerType"));
        }
    }
}
