package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import calredex.viewer.model.CalreDexSessionStatus;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import datastore.ShoppingLiveViewerReplayDataStore;
import live.state.LiveInfo;

import java.util.ArrayList;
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

/** The replay like: the clicks of one second go out as one like request with their count, and the answer's total is shown. */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerReplayLikeViewModelTest {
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
    public void clicksOfOneSecondAreSentAsOneLikeAndTheTotalIsShown() throws Exception {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        CalreDexViewerReplayLikeViewModel viewModel = new CalreDexViewerReplayLikeViewModel(store);
        List<Long> totals = new ArrayList<>();
        viewModel.getTotalLikeCount().observeForever(totals::add);
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.END, null));
        store.setSelectedPage(true);

        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"count\":120}"));
        viewModel.onLikeButtonClicked();
        viewModel.onLikeButtonClicked();
        viewModel.onLikeButtonClicked();

        RecordedRequest sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            sent = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("/v1/broadcast/7/like", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"count\":3") && body.contains("\"status\":\"END\""));
        for (int i = 0; i < 300 && totals.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(120L), totals);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aBatchOfMoreThanTwentyClicksIsDroppedAndTheCountStartsOver() throws Exception {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        CalreDexViewerReplayLikeViewModel viewModel = new CalreDexViewerReplayLikeViewModel(store);
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.END, null));
        store.setSelectedPage(true);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"count\":5}"));

        for (int i = 0; i < 21; i++) {
            viewModel.onLikeButtonClicked();
        }
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(0, server.getRequestCount());

        viewModel.onLikeButtonClicked();
        RecordedRequest sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            sent = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(sent.getBody().readUtf8().contains("\"count\":1"));
    }
}
