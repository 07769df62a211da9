package com.naver.prismplayer.analytics.qoe;

import static org.junit.Assert.assertEquals;

import analytics2.EventSnippet;
import analytics2.QoeStateCache;
import android.net.Uri;
import app.media.ApiConfig;
import app.media.Media;
import app.media.TestPlayerConf;
import app.player.Player;
import app.util.Clock;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The QoE snapshot: loading time from the first content timeline to playback, buffering counted only after
 * content started and outside the 500 ms window after a quality change, and a transaction's cached totals
 * (QoeStateCache by tid) taken up by a new collector.
 */
@RunWith(RobolectricTestRunner.class)
public class QoeSnapshotCollectorTest {
    private long now;
    private final Clock clock = new Clock() {
        @Override
        public long getCurrentTime() {
            return now;
        }

        @Override
        public long getElapsedTime() {
            return now;
        }
    };
    private final Player player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
            (proxy, method, args) -> null);

    private static EventSnippet snippet(Media media, long startTimeMs) {
        int mask1 = ~((1 << 6) | (1 << 14));
        return EventSnippet.createWithDefaults(null, null, null, null, null, 0L, startTimeMs, 0L, 0L, 0L, 0L, 0L, 0L, 0L, media,
                null, null, null, null, null, null, false, null, null, false, null, null, null, null, null,
                null, 0, 0, 0, null, null, false, 0, null, mask1, 127, null);
    }

    private static Media mediaWithTid(String tid) {
        ApiConfig.UriDetail qoe = new ApiConfig.UriDetail(Uri.EMPTY, new Policy(tid, 1L, new Tracking(Collections.emptyList())));
        return new Media.MediaBuilder().mediaApi(new ApiConfig(null, null, null, null, null, null, null, null, qoe, null, null,
                ApiConfig.ApiStage.RELEASE, null)).build();
    }

    @Test
    public void loadingAndBufferingFollowTheRulesAndATransactionGoesOnFromItsCachedTotals() {
        TestPlayerConf.install();
        QoeSnapshotCollector collector = new QoeSnapshotCollector(clock, "", 0);
        EventSnippet content = snippet(mediaWithTid("T1"), 900L);

        now = 1000L;
        collector.onInit(content, player);
        collector.onTimelineChanged(content, content);
        now = 1600L;
        collector.onPlayerStateChanged(content, Player.PlayerState.PLAYING, null);
        now = 2000L;
        collector.onQualityChangeStarted(content);
        now = 2200L;
        collector.onPlayerStateChanged(content, Player.PlayerState.BUFFERING, null);
        now = 2300L;
        collector.onPlayerStateChanged(content, Player.PlayerState.PLAYING, null);
        now = 3000L;
        collector.onPlayerStateChanged(content, Player.PlayerState.BUFFERING, null);
        now = 3750L;
        collector.onPlayerStateChanged(content, Player.PlayerState.PLAYING, null);

        QoeSnapshot snapshot = collector.getQoeSnapshot();
        assertEquals(900L, snapshot.getPlayStartTime());
        assertEquals(600L, snapshot.getPlayerLoadingTime());
        assertEquals(700L, snapshot.getTotalLoadingTime());
        assertEquals(1, snapshot.getBufferingCount());
        assertEquals(750L, snapshot.getBufferingDuration());
        assertEquals(3750L, snapshot.getSnapshotTime());

        QoeStateCache.instance.get("T1").setQoeSnapshot(snapshot);
        QoeSnapshotCollector next = new QoeSnapshotCollector(clock, "", 0);
        next.onInit(snippet(mediaWithTid("T1"), 5000L), player);
        assertEquals(1, next.getQoeSnapshot().getBufferingCount());
        next.onInit(snippet(mediaWithTid("T2"), 5000L), player);
        assertEquals(0, next.getQoeSnapshot().getBufferingCount());
    }
}
