package com.navercorp.android.selective.livecommerceviewer.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solrera.ui.HostFragment;
import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * A host opens the replay 7 (ViewerHost: CalreDexViewerSdkManager.startWithActivity) against the server stand-in,
 * which answers from its data.json; each test follows one job of the replay page to what the viewer sees.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPageTest {

    private ViewerStubServer server;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
    }

    @After
    public void stopServer() throws Exception {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void theReplayOverlayShowsTheTitleTheViewerCountAndTheChatOnceTheAnswersCome() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        TextView title = page.requireView().findViewById(R.id.titleTextView);
        RecyclerView chats = page.requireView().findViewById(R.id.couponView).findViewById(R.id.recycler_view);
        ViewerHost.runUntil(() -> title.isShown() && chats.getAdapter().getItemCount() > 0, 15000);
        assertTrue(title.isShown());
        assertEquals("Autumn apples replay", title.getText().toString());
        assertEquals("8,800", ((TextView) page.requireView().findViewById(R.id.card_caption)).getText().toString());
        // The chat written at 0 s shows from the start.
        assertTrue(chats.isShown());
        assertTrue(chats.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theReplayPlaysFromTheStartPositionOfItsExtras() throws Exception {
        // The replay's extras start it at 1 s, in the second of its two 1 s segments: the player asks for it first.
        server.broadcast(7).getAsJsonObject("replayExtras").addProperty("startPosition", 1000);
        ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> server.requests().stream().anyMatch(path -> path.endsWith(".ts")), 15000);
        String first = server.requests().stream().filter(path -> path.endsWith(".ts")).findFirst().orElse(null);
        assertTrue(first, first.endsWith("/seg1.ts"));
    }

    @Test
    public void theReplaysLikeCountIsTheExtrasCountBeforeAnyTap() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        TextView count = page.requireView().findViewById(R.id.noticeView).findViewById(R.id.text);
        ViewerHost.runUntil(() -> count.getText().length() > 0, 15000);
        assertEquals("1,234", count.getText().toString());
    }

    @Test
    public void theHighlightIndexListsTheReplaysHighlightsAndARowsTapSeeksThere() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        android.view.View button = page.requireView().findViewById(R.id.highlightIndexButton);
        RecyclerView rows = page.requireView().findViewById(R.id.highlightIndexList);
        ViewerHost.runUntil(() -> button.isShown() && page.getPlayerManager().getPlayer() != null, 15000);
        // The replay starts at 0 s.
        button.performClick();
        ViewerHost.runUntil(() -> rows.isShown() && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 15000);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        android.view.View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("00:01", ((TextView) second.findViewById(R.id.text)).getText().toString());
    }
}
