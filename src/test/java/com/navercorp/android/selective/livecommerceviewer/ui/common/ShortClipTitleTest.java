package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** A short clip's page shows the clip's title from the clip's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipTitleTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void theClipsOverlayShowsItsTitle() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/shortclips/501");
        TextView title = page.requireView().findViewById(R.id.textView1);
        ViewerHost.runUntil(() -> title.isShown() && title.getText().length() > 0, 15000);
        assertTrue(title.isShown());
        assertEquals("30-second salad", title.getText().toString());
    }
}
