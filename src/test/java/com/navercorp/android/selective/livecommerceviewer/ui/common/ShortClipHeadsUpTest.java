package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static stubserver.ViewerHost.findText;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.jalvovan.headsup.HeadsUpViewModel;
import app.solrera.ui.HostFragment;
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
    public void aHeadsUpHeldForTheSwipeGuideShowsOnceThePageWasInTheBackground() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/shortclips/501");
        String daily = page.getString(com.navercorp.android.selective.livecommerceviewer.R.string.heads_up_daily_data_message);
        // The clip's on-air answer queues the daily heads-up (rewards not yet checked); it waits for the swipe guide.
        ShortClipPageTest.waitUntil(() -> new ViewModelProvider(page).get(HeadsUpViewModel.class).provideDataStore().getJalvoVan().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(page.requireView(), daily));
        // The viewer leaves the app and comes back: the page's resume state turned false, and the heads-up shows.
        ViewerHost.viewer.pause().stop().restart().start().resume();
        ShortClipPageTest.waitUntil(() -> findText(page.requireView(), daily) != null);
        assertNotNull(findText(page.requireView(), daily));
    }
}
