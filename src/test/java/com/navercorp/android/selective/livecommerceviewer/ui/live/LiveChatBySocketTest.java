package com.navercorp.android.selective.livecommerceviewer.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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

/**
 * A chat that another viewer sends over the live's socket, and one the viewer sends, come into view at the end of the
 * live page's chat list; once the viewer has scrolled the list up, it stays there and its title counts the new chats.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatBySocketTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void chatsByAnotherViewerAndTheViewerComeIntoViewAtTheListsEndUntilTheViewerScrollsItUp() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LivePageTest.LoggedInHost());
        RecyclerView chats = page.requireView().findViewById(R.id.control).findViewById(R.id.recycler_view);
        TextView title = page.requireView().findViewById(R.id.control).findViewById(R.id.list_title);
        // The on-air live's page connects its socket (it reports the connection) and shows the broadcast's chats.
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> chats.getAdapter().getItemCount() > 0
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        server.chatByOtherViewer(123, "Jun", "Just ordered two bags!");
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.inView(chats, "Just ordered two bags!"), 15000));
        View chatMode = page.requireView().findViewById(R.id.chat_mode);
        ((EditText) chatMode.findViewById(R.id.backKeyEditTextInput)).setText("Two bags, please");
        ViewerHost.tap(chatMode.findViewById(R.id.backKeyEditTextText));
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.inView(chats, "Two bags, please"), 15000));
        // The viewer drags the list down, back to its earlier chats: the next chat is counted in the title, out of view.
        ViewerHost.drag(chats, chats.getHeight() / 2);
        server.chatByOtherViewer(123, "Mia", "Any discount today?");
        ViewerHost.runUntil(() -> title.getText().toString().endsWith(" 1"), 15000);
        assertEquals(6, chats.getAdapter().getItemCount());
        assertTrue(title.getText().toString(), title.getText().toString().endsWith(" 1"));
        assertFalse(ViewerHost.inView(chats, "Any discount today?"));
    }
}
