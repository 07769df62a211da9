package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import app.pager.CalreDexViewerPagerFragment;
import app.player.Player;
import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.concurrent.TimeUnit;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Swiping between the replays of the pager's answer: each page the swipe selects plays. */
@RunWith(RobolectricTestRunner.class)
public class ReplaySwipeTest {
    private ViewerStubServer server;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
    }

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    /** The user drags the pager 60% of its height, up (to the next page) or down; then the shown page is [id] and plays. */
    private static void swipeAndExpectPlaying(CalreDexViewerPagerFragment pager, boolean toNext, long id) throws InterruptedException {
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager);
        float step = viewPager.getHeight() * 0.06f * (toNext ? -1 : 1);
        viewPager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            viewPager.fakeDragBy(step);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        viewPager.endFakeDrag();
        ViewerHost.runUntil(() -> viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && pager.getCurrentPageFragment() != null
                && pager.getCurrentPageFragment().getRequestInfo().getContentId() == id && played(pager), 15000);
        assertEquals(id, pager.getCurrentPageFragment().getRequestInfo().getContentId());
        assertTrue(played(pager));
    }

    /** The shown page's player plays or has played its replay to the end (the stand-in's replays last 2 s). */
    private static boolean played(CalreDexViewerPagerFragment pager) {
        HostFragment page = pager.getCurrentPageFragment();
        Player.PlayerState state = page == null || page.getPlayerManager() == null ? null : page.getPlayerManager().getPlayerState();
        return state == Player.PlayerState.PLAYING || state == Player.PlayerState.FINISHED;
    }

    @Test
    public void swipingToTheNextReplayAndBackPlaysEach() throws Exception {
        HostFragment first = ViewerHost.open("https://view.portal.example/replays/7");
        CalreDexViewerPagerFragment pager = (CalreDexViewerPagerFragment) first.getParentFragment();
        // The pager's answer (the broadcasts around replay 7) adds its neighbours.
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager);
        ViewerHost.runUntil(() -> played(pager) && viewPager.getAdapter().getItemCount() > 1, 15000);
        assertTrue(server.requests().toString(), viewPager.getAdapter().getItemCount() > 1);
        assertTrue(played(pager));
        swipeAndExpectPlaying(pager, true, 8);
        swipeAndExpectPlaying(pager, false, 7);
    }
}
