package com.navercorp.android.selective.livecommerceviewer.ui.live;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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

    private static TextView find(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aChatByAnotherViewerOverTheSocketShowsInTheChatList() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        RecyclerView chats = page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
        // The on-air live's page connects its socket (it reports the connection) and shows the broadcast's chats.
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> chats.getAdapter().getItemCount() > 0
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        server.chatByOtherViewer(123, "Jun", "Just ordered two bags!");
        ViewerHost.runUntil(() -> find(chats, "Just ordered two bags!") != null, 15000);
        assertTrue(chats.isShown());
        assertTrue(find(chats, "Just ordered two bags!") != null);
    }
}
