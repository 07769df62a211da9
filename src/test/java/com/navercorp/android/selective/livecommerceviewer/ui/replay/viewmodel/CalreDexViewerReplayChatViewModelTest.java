package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.player.Player;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import datastore.ShoppingLiveViewerReplayDataStore;
import shopping.live.chat.UserChatItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import response.ChatNotice;
import stubserver.ViewerHost;

/**
 * The replay chat follows playback: a seek asks for the chats and notices up to the new position and shows the chats
 * written by then with the notice pinned at that second; a chat written later shows once playback reaches its second,
 * and the next page is asked shortly before its time.
 */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerReplayChatViewModelTest {
    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String body = request.getPath().contains("/replays/comments")
                        ? "{\"chats\":[{\"commentNo\":1,\"message\":\"early\",\"createdAtMilli\":5000},"
                            + "{\"commentNo\":2,\"message\":\"later\",\"createdAtMilli\":20000}],"
                            + "\"nextMilli\":60000,\"hasNext\":true,\"lastCommentNo\":2}"
                        : "{\"notices\":[{\"noticeId\":3,\"type\":\"FIXED_CHAT\",\"message\":\"pinned\",\"startSecond\":8}],"
                            + "\"lastSecond\":100}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        ViewerHost.startServer(server);
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
    }

    /** Replay 7's chat, its chats and pinned notice observed, while the replay plays. */
    private static CalreDexViewerReplayChatViewModel playingChat() {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        store.setPlayState(Player.PlayerState.PLAYING);
        CalreDexViewerReplayChatViewModel chat = new CalreDexViewerReplayChatViewModel(store);
        chat.getChatItemsLiveData().observeForever(value -> { });
        chat.getFixedNoticeLiveData().observeForever(value -> { });
        return chat;
    }

    @Test
    public void aSeekShowsTheChatsUpToItsPositionAndPlaybackShowsTheRestInTime() throws Exception {
        CalreDexViewerReplayChatViewModel chat = playingChat();

        chat.onSeekStarted(10_000L, 0L, true);
        await(() -> chat.getFixedNoticeLiveData().getValue() != null && chat.getChatItemsLiveData().getValue() != null
                && chat.getChatItemsLiveData().getValue().size() == 1);

        assertTrue(paths.contains("/v1/broadcast/7/replays/comments?includeBeforeComment=true&lastCommentNo=0&lastCreatedAtMilli=10000"));
        assertTrue(paths.contains("/v2/broadcast/7/replays/notices?includeBeforeComment=true&next=10000"));
        assertEquals("early", ((UserChatItem) chat.getChatItemsLiveData().getValue().get(0)).getResult().getMessage());
        assertEquals("pinned", ((ChatNotice) chat.getFixedNoticeLiveData().getValue()).getMessage());

        chat.onProgress(21_000L, 0L, 0L);
        assertEquals(2, chat.getChatItemsLiveData().getValue().size());
        assertEquals("later", ((UserChatItem) chat.getChatItemsLiveData().getValue().get(1)).getResult().getMessage());
        assertEquals(2, paths.size());

        // The next page (at 60 s) is asked 5 s ahead, from the last chat's number, once.
        chat.onProgress(54_000L, 0L, 0L);
        assertEquals(2, paths.size());
        chat.onProgress(55_000L, 0L, 0L);
        await(() -> paths.size() == 3);
        assertEquals("/v1/broadcast/7/replays/comments?includeBeforeComment=false&lastCommentNo=2&lastCreatedAtMilli=0", paths.get(2));
    }

    @Test
    public void aResetLeavesOutTheChatsAndNoticeAskedBeforeIt() throws Exception {
        Dispatcher plain = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return plain.dispatch(request).setBodyDelay(300, TimeUnit.MILLISECONDS);
            }
        });
        CalreDexViewerReplayChatViewModel chat = playingChat();

        chat.onSeekStarted(10_000L, 0L, true);
        await(() -> paths.size() == 2);
        chat.onReset(false);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(chat.getChatItemsLiveData().getValue() == null || chat.getChatItemsLiveData().getValue().isEmpty());
        assertNull(chat.getFixedNoticeLiveData().getValue());
    }

    @Test
    public void theListIsToldToGoToItsNewestChatWhenThePageShowsOrTheBroadcastStopsButNotWhenItGoesOn() {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        CalreDexViewerReplayChatViewModel chat = new CalreDexViewerReplayChatViewModel(store);
        int[] restarts = {0};
        chat.getRestartSignal().observeForever(unit -> restarts[0]++);
        int before = restarts[0];
        store.setLive(true);
        assertEquals(before, restarts[0]);
        store.setLive(false);
        assertEquals(before + 1, restarts[0]);
        store.setHidden(false);
        assertEquals(before + 2, restarts[0]);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
