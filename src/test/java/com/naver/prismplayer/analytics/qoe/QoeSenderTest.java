package com.naver.prismplayer.analytics.qoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.media.ActivityLifecycleTracker;
import app.media.ContextConfig;
import app.media.PlayerState;
import app.media.SubscriptionUtilsKt;
import app.player.Player;
import java.util.concurrent.TimeUnit;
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
import shop.live.player.CalreDexPlayerConfig;

/**
 * The QoE queue under the SDK's real player configuration: installing it registers the activity tracker with the
 * application, so the queue's tracked subscription lives while an activity does, and a subscription cleared with
 * the app's lifecycle is made again by the next log.
 */
@RunWith(RobolectricTestRunner.class)
public class QoeSenderTest {
    private final MockWebServer server = new MockWebServer();
    private ContextConfig installedBefore;
    private ActivityController<Activity> activity;

    @Before
    public void installTheRealConfigInThisTestsApplication() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        server.start();
        // The configuration is process-wide and outlives the Application an earlier test installed it in.
        installedBefore = Player.companion.getDefaultInstance();
        Player.companion.setFallbackInstance(null);
        Player.companion.install(new CalreDexPlayerConfig(RuntimeEnvironment.getApplication(), 2032));
        activity = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void restore() throws Exception {
        activity.pause().stop().destroy();
        Player.companion.setFallbackInstance(installedBefore);
        server.shutdown();
    }

    private static LogData log(int order) {
        Status status = new Status(true, null, false, null, null, null, "N", "AP", false, null, null, null, null, null,
                null, 0, null, null, null, null, null, null, null);
        Snapshot snapshot = new Snapshot("END", 0, 0, null, null, null, null, null, 0, 0, false, "WIFI", null, 0, null,
                null, null, 0L, null, null, null, false, false, null);
        MediaInfo media = new MediaInfo("MAIN", null, null, null, null, null, null, false, false, null, null, null, null,
                null, null, null);
        return new LogData(new LogInfo(order, 0L, 0L, order, 0L, 0L), new TransactionInfo("tid", 0L, 0, null, null),
                media, new PlayerInfo(false), new ClientInfo(), null, null, null, java.util.Collections.emptyList(), status,
                snapshot, new QoeSnapshot());
    }

    @Test
    public void aLogReachesItsAddressWhileAnActivityLivesAlsoAfterTheTrackedSubscriptionsWereCleared() throws Exception {
        assertEquals(PlayerState.STARTED, ActivityLifecycleTracker.INSTANCE.getCurrentState());
        StatPolicy policy = new StatPolicy("qoe", "quality", server.url("/qoe").toString(), null);

        QoeSender.INSTANCE.enqueue(policy, log(1));
        RecordedRequest first = server.takeRequest(60, TimeUnit.SECONDS);
        assertNotNull(first);
        assertTrue(first.getBody().readUtf8().contains("\"order\":1"));

        // What the tracker does once all activities of the app are destroyed.
        SubscriptionUtilsKt.getDisposables().clear();
        QoeSender.INSTANCE.enqueue(policy, log(2));
        RecordedRequest second = server.takeRequest(60, TimeUnit.SECONDS);
        assertNotNull(second);
        assertTrue(second.getBody().readUtf8().contains("\"order\":2"));
    }
}
