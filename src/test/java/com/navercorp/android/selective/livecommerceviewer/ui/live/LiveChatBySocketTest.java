package com.navercorp.android.selective.livecommerceviewer.ui.live;

import static stubserver.ViewerHost.findText;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** A chat that another viewer sends over the live's socket shows in the live page's chat list. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatBySocketTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void aChatByAnotherViewerOverTheSocketShowsInTheChatList() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        RecyclerView chats = page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
        // The on-air live's page connects its socket (it reports the connection) and shows the broadcast's chats.
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> chats.getAdapter().getItemCount() > 0
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        int shown = chats.getAdapter().getItemCount();
        server.chatByOtherViewer(123, "Jun", "Just ordered two bags!");
        ViewerHost.runUntil(() -> chats.getAdapter().getItemCount() > shown, 15000);
        // The list holds more rows than its height shows: the viewer scrolls to its end, where the new chat is.
        chats.scrollToPosition(chats.getAdapter().getItemCount() - 1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chats.isShown());
        assertTrue(findText(chats, "Just ordered two bags!") != null);
    }
}
