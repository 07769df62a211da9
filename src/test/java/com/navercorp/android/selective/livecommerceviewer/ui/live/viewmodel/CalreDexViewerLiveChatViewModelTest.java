package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adapter.BaseItem;
import androidx.lifecycle.LiveData;
import app.solrera.ui2.SolreRaViewModel;
import calredex.viewer.model.CalreDexSessionStatus;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import datastore.LiveChatDataStore;
import live.state.LiveInfo;
import shopping.live.chat.UserChatItem;
import solrera.polling.LivePollingType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The live chat: a sent chat goes to the broadcast's comment API and shows once, even when the next poll brings it again. */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerLiveChatViewModelTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = ViewerHost.startServer(new MockWebServer());
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
    }

    @Test
    public void aSentChatIsPostedAndShownOnceWhenThePollBringsItAgain() throws Exception {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
        CalreDexViewerLiveChatViewModel chat = new CalreDexViewerLiveChatViewModel(new LiveChatDataStore(store));
        store.showCouponDetail(new LiveInfo(7L, "live", null, CalreDexSessionStatus.ONAIR, null));
        LiveData<? extends List<BaseItem<?>>> list = chat.getChatList();
        list.observeForever(value -> { });

        server.enqueue(json("{\"commentNo\":41,\"message\":\"hello\",\"commentType\":\"CHATTING\"}"));
        chat.setInputText("hello");
        chat.onClickSend();
        RecordedRequest sent = server.takeRequest(60, TimeUnit.SECONDS);
        assertEquals("/v1/broadcast/7/comment?status=ONAIR", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"message\":\"hello\""));
        awaitSize(list, 1);

        server.enqueue(json("{\"comments\":[{\"commentNo\":41,\"message\":\"hello\"},{\"commentNo\":42,\"message\":\"hi\"}],\"next\":99}"));
        chat.onPollingTriggered(LivePollingType.LIVE_CHAT);
        assertTrue(server.takeRequest(60, TimeUnit.SECONDS).getPath().startsWith("/v1/broadcast/7/recent-comments?next=0"));
        awaitSize(list, 2);

        assertEquals("hello", ((UserChatItem) list.getValue().get(0)).getResult().getMessage());
        assertEquals(Long.valueOf(42L), ((UserChatItem) list.getValue().get(1)).getResult().getCommentNo());
    }

    @Test
    public void theOnAirChatListExpandsOnlyWhenItScrollsAndCollapsesEitherWay() {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
        CalreDexViewerLiveChatViewModel chat = new CalreDexViewerLiveChatViewModel(new LiveChatDataStore(store));
        LiveData<Boolean> expanded = chat.getChatExpandedLive();
        expanded.observeForever(value -> { });
        chat.liveStatusLiveData().observeForever(value -> { });
        LiveInfo onAir = new LiveInfo(7L, "live", null, CalreDexSessionStatus.ONAIR, null);
        store.showCouponDetail(onAir);
        // The live goes on air: its chat list is collapsed.
        chat.onUpdateLiveInfo(onAir, true);
        assertFalse(chat.isExpandRequested());

        // A list that shows all its chats does not expand; one that scrolls does.
        chat.setScrollableState(false);
        chat.updateChatExpandedState(true);
        assertFalse(chat.isExpandRequested());
        chat.setScrollableState(true);
        chat.updateChatExpandedState(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, expanded.getValue());

        // An expanded list collapses whether it scrolls or not.
        chat.setScrollableState(false);
        chat.collapseChatSheet();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, expanded.getValue());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void awaitSize(LiveData<? extends List<BaseItem<?>>> data, int size) throws InterruptedException {
        for (int i = 0; i < 500 && (data.getValue() == null || data.getValue().size() < size); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, data.getValue() == null ? 0 : data.getValue().size());
    }
}
