package qs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import live.state.LiveInfo;
import model.ShortClipInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The replay's more menu: reporting the broadcast (checked first, then sent with the reason) and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerReplayMoreViewModelTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(ViewerHost.answering(
                "/v1/broadcast/7/exist-declaration", "false", "/v1/broadcast/7/declaration", "{}"));
        ViewerHost.startServer(server);
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
    }

    @Test
    public void aReportIsOpenedAfterTheExistCheckAndSentWithItsReasonAndPosition() throws Exception {
        CalreDexViewerReplayMoreViewModel viewModel =
                new ViewModelProvider(ReplayQsPages.replayPage()).get(CalreDexViewerReplayMoreViewModel.class);
        List<Boolean> reporting = new ArrayList<>();
        viewModel.getReportEnabledData().observeForever(reporting::add);

        // Closing the menu for the report asks whether the viewer reported already; not yet opens the report.
        viewModel.hideOptionMenu();
        ReplayQsPages.idleUntil(() -> reporting.contains(true));
        assertEquals(List.of(true), reporting);

        viewModel.sendReport2(new ShortClipInfo("Spam or advertising", 42000L));
        ReplayQsPages.idleUntil(() -> reporting.size() > 1);
        assertEquals(List.of(true, false), reporting);
        RecordedRequest sent = server.takeRequest(60, TimeUnit.SECONDS);
        while (sent != null && !sent.getPath().equals("/v1/broadcast/7/declaration")) {
            sent = server.takeRequest(60, TimeUnit.SECONDS);
        }
        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"reportType\":\"Spam or advertising\"") && body.contains("\"playTimeMillis\":42000"));
    }

    @Test
    public void aShareGivesTheBroadcastsPageWithTheShareMarksOnce() {
        CalreDexViewerReplayMoreViewModel viewModel =
                new ViewModelProvider(ReplayQsPages.replayPage()).get(CalreDexViewerReplayMoreViewModel.class);
        viewModel.getReplayDataStore().setLiveInfoResult(
                new Gson().fromJson("{\"id\":7,\"shareUrl\":\"https://view.portal.example/replays/7?tr=a\"}", LiveInfo.class));

        viewModel.shareReplay();
        assertEquals("https://view.portal.example/replays/7?tr=a&fm=calredex&sn=share", viewModel.getShareUrlData().getValue());
        assertTrue(viewModel.consumeShareUrl());
        assertFalse(viewModel.consumeShareUrl());
    }
}
