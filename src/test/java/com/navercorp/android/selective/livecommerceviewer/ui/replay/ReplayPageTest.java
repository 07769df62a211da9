package com.navercorp.android.selective.livecommerceviewer.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.player.Player;
import app.player.PlayerEventListener;
import app.replay.headsup.PlayerOptionDialog;
import app.solrera.ui.HostFragment;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import qs.CalreDexViewerReplayMoreViewModel;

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
    public void aReplayStillPreparingPlaysThroughTheLiveTimeMachine() throws Exception {
        // The broadcast has ended and its replay is not made yet, but its time machine plays the live's own playback.
        com.google.gson.JsonObject info = server.broadcast(7).getAsJsonObject("info");
        info.addProperty("vodReady", false);
        info.addProperty("replayPreparing", true);
        info.addProperty("timeMachineEnabled", true);
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        assertTrue(ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000));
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
        List<Long> seeks = seeksOf(page);
        button.performClick();
        ViewerHost.runUntil(() -> rows.isShown() && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 15000);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        android.view.View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("00:01", ((TextView) second.findViewById(R.id.text)).getText().toString());
        // The highlight starts at 1 s: a row's tap seeks the page's player there.
        second.performClick();
        ViewerHost.runUntil(() -> seeks.contains(1000L), 15000);
        assertTrue(seeks.toString(), seeks.contains(1000L));
    }

    @Test
    public void aReplayWhoseSubtitlesAreNotValidListsNoCaptionsInItsOptions() throws Exception {
        // The stream has two subtitle renditions, but the replay's subtitles-info says they are not valid.
        server.broadcast(7).getAsJsonObject("subtitles").addProperty("isValid", false);
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING
                && server.requests().stream().anyMatch(path -> path.contains("/subtitles-info")), 15000);
        new ViewModelProvider(page).get(CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        ViewerHost.runUntil(() -> page.getChildFragmentManager().findFragmentByTag(PlayerOptionDialog.TAG) != null, 15000);
        View sheet = page.getChildFragmentManager().findFragmentByTag(PlayerOptionDialog.TAG).requireView();
        sheet.measure(1000, 5000);
        sheet.layout(0, 0, 1000, 5000);
        assertNotNull(ViewerHost.findExact(sheet, page.getString(R.string.live_option_speed)));
        assertNull(ViewerHost.findExact(sheet, page.getString(R.string.live_option_caption)));
    }

    @Test
    public void theNudgesTapOpensTheReplaysRightLayerTheRecommendDrawer() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        View nudge = page.requireView().findViewById(R.id.lottieView);
        DrawerLayout drawer = page.requireActivity().findViewById(R.id.drawer_layout);
        ViewerHost.runUntil(nudge::isShown, 15000);
        try {
            nudge.performClick();
            // The drawer slides on drawing frames, which Robolectric doesn't draw: the wait runs them.
            ViewerHost.runUntil(() -> {
                drawer.computeScroll();
                return drawer.isDrawerOpen(Gravity.END);
            }, 15000);
            assertTrue(drawer.isDrawerOpen(Gravity.END));
        } finally {
            app.pager.PagerFlags.setSettling(false);
        }
    }

    @Test
    public void theRotationButtonLeavesExactlyOneHeaderShownInEachOrientation() throws Exception {
        // Replay 8 is a landscape video: its header has the rotation button.
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/8");
        ViewGroup header = page.requireView().findViewById(R.id.productInfo);
        View portrait = header.findViewById(R.id.content);
        ViewerHost.runUntil(() -> portrait.findViewById(R.id.imageSixth).isShown(), 15000);
        portrait.findViewById(R.id.imageSixth).performClick();
        // The landscape header is inflated from its stub, in the stub's place.
        ViewerHost.runUntil(() -> header.getChildAt(1).isShown(), 15000);
        View landscape = header.getChildAt(1);
        assertEquals(List.of(landscape), shownChildren(header));
        landscape.findViewById(R.id.imageSixth).performClick();
        ViewerHost.runUntil(portrait::isShown, 15000);
        assertEquals(List.of(portrait), shownChildren(header));
    }

    @Test
    public void theFirstPagesPipButtonShowsOnceInitConfigEnablesPip() throws Exception {
        // No page of this process has had the configuration yet.
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        View pip = page.requireView().findViewById(R.id.productInfo).findViewById(R.id.content).findViewById(R.id.imageFourth);
        ViewerHost.runUntil(() -> pip.isShown(), 15000);
        assertEquals(View.VISIBLE, pip.getVisibility());
    }

    /** The children of [group] that are VISIBLE. */
    private static List<View> shownChildren(ViewGroup group) {
        List<View> shown = new java.util.ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(group.getChildAt(i));
        }
        return shown;
    }

    @Test
    public void aReplayPlayedFromItsStartShowsItsLaterChatsAsPlaybackReachesThem() throws Exception {
        // Three more chats written at 0.9 s (the list shows less than five rows); no notice joins the chats.
        for (int no = 4; no <= 6; no++) {
            server.broadcast(7).getAsJsonArray("chats").add(com.google.gson.JsonParser.parseString("{\"commentNo\":" + no
                    + ",\"createdAtMilli\":900,\"message\":\"Chat " + no + "\",\"commentType\":\"CHAT\",\"userId\":\"u\",\"nickname\":\"U\"}"));
        }
        server.broadcast(7).getAsJsonArray("notices").remove(0);
        server.broadcast(7).getAsJsonObject("replayExtras").getAsJsonObject("broadcastItem").getAsJsonArray("notices").remove(0);
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        RecyclerView chats = page.requireView().findViewById(R.id.couponView).findViewById(R.id.recycler_view);
        TextView title = page.requireView().findViewById(R.id.couponView).findViewById(R.id.list_title);
        // The first page from 0 holds all chats: those written by 0.9 s show at the start, the list at its newest.
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.inView(chats, "Chat 6")
                && page.getPlayerManager().getPlayer() != null
                && page.getPlayerManager().getPlayer().getCurrentPosition() >= 200, 15000));
        assertEquals(5, chats.getAdapter().getItemCount());
        // The viewer drags the list down, back to its earlier chats: the chat written at 1.5 s joins out of view, counted
        // in the list's title.
        ViewerHost.drag(chats, chats.getHeight() / 3);
        ViewerHost.runUntil(() -> chats.getAdapter().getItemCount() == 6 && title.getText().toString().equals("1"), 15000);
        assertEquals(6, chats.getAdapter().getItemCount());
        assertEquals("1", title.getText().toString());
        assertFalse(ViewerHost.inView(chats, "Brix 14 and up."));
    }

    @Test
    public void aFingerDraggingTheChatListInCoarseMovesScrollsTheListAndLeavesThePage() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        RecyclerView chats = page.requireView().findViewById(R.id.couponView).findViewById(R.id.recycler_view);
        app.pager.CalreDexViewerPagerFragment pager = (app.pager.CalreDexViewerPagerFragment) page.getParentFragment();
        androidx.viewpager2.widget.ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager);
        // The list at its newest chats, earlier ones above; the pager holds the pages before and after the replay.
        assertTrue(ViewerHost.runUntil(() -> chats.canScrollVertically(-1) && viewPager.getAdapter().getItemCount() > 2, 15000));
        int[] at = new int[2];
        chats.getLocationInWindow(at);
        float x = at[0] + chats.getWidth() / 2f, y = at[1] + chats.getHeight() / 2f;
        // Four moves of 25 px down: the list takes the drag (its swipe switch turns the pager's off), not the pager.
        ViewerHost.drag(chats.getRootView(), x, y, x, y + 100, 4);
        ViewerHost.runUntil(() -> viewPager.getScrollState() == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE, 3000);
        assertTrue(chats.canScrollVertically(1));
        assertSame(page, pager.getCurrentPageFragment());
    }

    @Test
    public void aReplaysPinnedNoticeShowsAgainAfterASeek() throws Exception {
        for (com.google.gson.JsonElement notice : server.broadcast(7).getAsJsonArray("notices")) {
            notice.getAsJsonObject().addProperty("type", "FIXED_CHAT");
        }
        server.broadcast(7).getAsJsonObject("replayExtras").getAsJsonObject("broadcastItem").getAsJsonArray("notices")
                .get(0).getAsJsonObject().addProperty("type", "FIXED_CHAT");
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        TextView title = page.requireView().findViewById(R.id.couponView).findViewById(R.id.list_title);
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        // The seek clears the pinned notice and asks the notices shown from 1 s on: the one shown until 2 s comes back.
        page.getPlayerManager().getPlayer().seekTo(1000);
        ViewerHost.runUntil(() -> server.requests().stream().anyMatch(path -> path.contains("/replays/notices?includeBeforeComment=true&next=1000")), 15000);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(path -> path.contains("/replays/notices?includeBeforeComment=true&next=1000")));
        ViewerHost.runUntil(() -> title.getText().toString().contains("Apples ship from Monday"), 15000);
        assertTrue(title.getText().toString(), title.getText().toString().contains("Apples ship from Monday"));
    }

    @Test
    public void aReplayWithABrandDayPageShowsItsBrandDayButton() throws Exception {
        server.broadcast(7).getAsJsonObject("info").addProperty("hasBrandDay", true);
        server.broadcast(7).getAsJsonObject("info").addProperty("brandDayUrl", "https://view.portal.example/brandday/5");
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        String description = page.getString(R.string.brand_day_landing_description);
        ViewerHost.runUntil(() -> described(page.requireView(), description) != null
                && described(page.requireView(), description).isShown(), 15000);
        View button = described(page.requireView(), description);
        assertTrue(button != null && button.isShown());
    }

    /** The view under [view] (itself included) whose content description is [description], else null. */
    private static View described(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = described(((ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theOverlayPipHandOverPutsThePagesPlayerInTheOverlaysFocus() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        Player player = page.getPlayerManager().getPlayer();
        // The page hands its player to the focus of the overlay window's priority (210).
        page.getPlayerManager().onStartOverlayPip();
        assertSame(player, app.player.PlayerFocus2.Companion.getByPriority(210).getPlayer());
    }

    @Test
    public void aReplaySeenAgainAfterAnotherCountsItsPageViewOnce() throws Exception {
        ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/7/events/view")), 15000);
        ViewerHost.open("https://view.portal.example/replays/8");
        ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/8/events/view")), 15000);
        ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> false, 3000);
        assertEquals(server.requests().toString(), 1, server.requests().stream().filter(r -> r.startsWith("GET /v1/broadcast/7/events/view")).count());
    }

    /** The positions the page's player is asked to seek to from now on, once it plays (its seek events). */
    private static List<Long> seeksOf(HostFragment page) throws Exception {
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000);
        List<Long> seeks = new CopyOnWriteArrayList<>();
        page.getPlayerManager().getPlayer().addPlayerListener(new PlayerEventListener() {
            @Override
            public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
                seeks.add(targetPosition);
            }
        });
        return seeks;
    }
}
