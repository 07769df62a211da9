package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.jalvovan.headsup.HeadsUpViewModel;
import app.solrera.ui.HostFragment;
import com.navercorp.android.selective.livecommerceviewer.R;
import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** A new viewer (who has not seen the swipe guide) opens the on-air short clip 501 of stubs/server/data.json. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipHeadsUpTest {
    ViewerStubServer server;

    @After
    public void closeServer() {
        if (server != null) ViewerHost.stopServer(server);
    }

    @Test
    public void aHeadsUpShowsOnTheClipPageOfAViewerWhoHasNotSeenTheSwipeGuide() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/shortclips/501");
        // The card shows while its slide set runs (3.8 s: in, rest, out) on the Choreographer's frames. Robolectric runs
        // frames back to back, moving the clock a frame each, so the whole set ran (shown, then gone) within one idle of
        // the main looper; paused, its frames come as the clock the test runs reaches them, as on a device.
        ShadowChoreographer.setPaused(true);
        HeadsUpViewModel headsUp = new ViewModelProvider(page).get(HeadsUpViewModel.class);
        ViewGroup card = page.requireView().findViewById(R.id.cardView1);
        // The clip's answers queue its heads-ups (the daily one, the rewards' text); a clip page has no swipe guide to
        // wait for: the page in front hands the first to its card, which its slide-in shows. The first can go out
        // while the viewer opens (frames not yet paused); the next is then held again until the clip's next answer
        // (its poll, some 7.5 s of the clock on), hence the longer wait.
        ViewerHost.runUntil(() -> card.isShown() && card.getWidth() > 0 && card.getHeight() > 0, 30000);
        assertNotNull(headsUp.getPopupLayer().getValue());
        assertEquals(1, card.getChildCount());
        assertTrue(card.isShown());
        int[] at = new int[2];
        card.getLocationInWindow(at);
        View window = card.getRootView();
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + card.getWidth() <= window.getWidth() && at[1] + card.getHeight() <= window.getHeight());
    }
}
