package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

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
        HeadsUpViewModel headsUp = new ViewModelProvider(page).get(HeadsUpViewModel.class);
        ViewGroup card = page.requireView().findViewById(R.id.cardView1);
        // The clip's answers queue its heads-ups (the daily one, the rewards' text); a clip page has no swipe guide to
        // wait for: the page in front hands the first to its card (which its slide-in animation then shows).
        ShortClipPageTest.waitUntil(() -> headsUp.getPopupLayer().getValue() != null && card.getChildCount() > 0);
        assertNotNull(headsUp.getPopupLayer().getValue());
        assertEquals(1, card.getChildCount());
    }
}
