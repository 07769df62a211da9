package com.naver.prismplayer.analytics.qoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.media.ApiConfig;
import app.media.BasePlayerBinder;
import app.media.Media;
import app.media.PlayInfoLoader;
import app.media.PlayInfoSource;
import app.media.TestPlayerConf;
import app.media.VodServer;
import app.player.Player;
import app.player.PrismPlayerImpl;
import com.naver.prismplayer.analytics.pcpt.PctAnalytics;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller's player binder (the player's session) hands the player its QoE and play-count/play-time
 * analytics: a VOD played from its play info sends the QoE log, the play count and, when stopped, the play time to
 * the addresses the play info names (the server on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLogsJobTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the analytics listeners hear the player's events on the player thread
            shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aPlayedVodSendsItsQoePlayCountAndPlayTimeLogs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestPlayerConf.install();
        AtomicInteger resets = new AtomicInteger();
        BasePlayerBinder binder = new BasePlayerBinder() {
            @Override
            protected List<analytics2.PlayerListener> createAnalyticsListeners(Media media) {
                return Arrays.asList(new QoeAnalyticsImpl(context, null, null, null, null, 0,
                        ApiConfig.ApiStage.RELEASE, null, null), new PctAnalytics(context), new analytics2.AnalyticsEventListener() {
                            @Override
                            public void onReset(analytics2.EventSnippet eventSnippet) {
                                resets.incrementAndGet();
                            }
                        });
            }
        };
        VodServer server = new VodServer();
        try {
            PrismPlayerImpl player = new PrismPlayerImpl();
            player.setSession(binder);
            player.load(new PlayInfoSource(server.playInfo()), new PlayInfoLoader());
            player.play();
            // the play count may go out while the first buffering runs; play time counts from PLAYING on
            await(() -> server.asked("/log?kind=qoe") && server.asked("/log?kind=pc")
                    && (player.getState() == Player.PlayerState.PLAYING || player.getState() == Player.PlayerState.FINISHED));
            assertTrue(player.getState() + " " + player.getError() + " " + server.requests(), server.asked("/log?kind=qoe"));
            assertTrue(server.requests().toString(), server.asked("/log?kind=pc"));

            // play time counts from the listeners' PLAYING on: the player has played on a while (or to its end) before it
            // is stopped, so the collector and the listeners have heard its PLAYING
            await(() -> player.getState() == Player.PlayerState.FINISHED || player.getCurrentPosition() > 500);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            player.stop();
            await(() -> server.asked("/log?kind=pt"));
            assertTrue(server.requests().toString(), server.asked("/log?kind=pt"));
            // the stop reaches a listener as one reset
            shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
            assertEquals(1, resets.get());
            player.release();
        } finally {
            server.close();
        }
    }
}
