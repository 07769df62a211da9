package com.navercorp.android.selective.livecommerceviewer.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import app.player.Player;
import app.player.PlayerEventListener;
import app.solrera.ui.HostFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** The replay page's seek controls (its player controls' seek bar and total time), over the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReplaySeekControlsTest {

    private ViewerStubServer server;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
    }

    @After
    public void stopServer() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void theSeekBarSpansTheReplayAndADragSeeksThePlayer() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        SeekBar bar = page.getPlayerControls().seekBar;
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        List<Long> seeks = new CopyOnWriteArrayList<>();
        page.getPlayerManager().getPlayer().addPlayerListener(new PlayerEventListener() {
            @Override
            public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
                seeks.add(targetPosition);
            }
        });
        // The stand-in's replay is two 1 s segments: the bar spans 2 s and the total time reads it.
        ViewerHost.runUntil(() -> bar.getMax() == 2000, 15000);
        assertEquals(2000, bar.getMax());
        assertEquals("00:02", page.getPlayerControls().totalPlayTimeText.getText().toString());
        // A drag to three quarters of the bar's track seeks to 1.5 s.
        bar.measure(0, 0);
        bar.layout(0, 0, 1000 + bar.getPaddingLeft() + bar.getPaddingRight(), 40);
        float x = bar.getPaddingLeft() + 750f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 20, 0));
        ViewerHost.runUntil(() -> !seeks.isEmpty(), 15000);
        assertTrue(seeks.toString(), seeks.stream().anyMatch(target -> Math.abs(target - 1500) <= 20));
    }

    @Test
    public void thePlayButtonOfAReplayPlayedToItsEndPlaysItAgainFromItsStart() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.FINISHED, 30000);
        assertEquals(Player.PlayerState.FINISHED, page.getPlayerManager().getPlayerState());
        List<Long> seeks = new CopyOnWriteArrayList<>();
        page.getPlayerManager().getPlayer().addPlayerListener(new PlayerEventListener() {
            @Override
            public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
                seeks.add(targetPosition);
            }
        });
        page.getPlayerControls().playControlButton.performClick();
        ViewerHost.runUntil(() -> seeks.contains(0L) && page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        assertEquals(seeks.toString(), List.of(0L), seeks);
        assertEquals(Player.PlayerState.PLAYING, page.getPlayerManager().getPlayerState());
    }
}
