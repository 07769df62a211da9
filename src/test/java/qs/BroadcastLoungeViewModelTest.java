package qs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProvider;

import app.replay.BroadcastLoungeViewModel;
import calredex.viewer.model.CalreDexLoungeResult;
import com.google.gson.Gson;
import datastore.ShoppingLiveViewerReplayDataStore;
import live.state.LiveInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The replay page's lounge: a broadcast with its lounge on loads it; leaving the page drops it. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastLoungeViewModelTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(ViewerHost.answering("/v1/broadcast/7/lounge", "{\"name\":\"Spring lounge\",\"url\":\"https://lounge.example/7\"}"));
        ViewerHost.startServer(server);
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
    }

    @Test
    public void aBroadcastWithItsLoungeOnLoadsTheLoungeUntilThePageIsLeft() throws Exception {
        BroadcastLoungeViewModel viewModel =
                new ViewModelProvider(ReplayQsPages.replayPage()).get(BroadcastLoungeViewModel.class);
        List<CalreDexLoungeResult> lounges = new ArrayList<>();
        viewModel.getBannerLounge().observeForever(lounges::add);
        ShoppingLiveViewerReplayDataStore store = viewModel.getReplayDataStore();
        store.setSelectedPage(true);

        store.setLiveInfoResult(new Gson().fromJson("{\"id\":7,\"loungeEnabled\":true}", LiveInfo.class));
        ReplayQsPages.idleUntil(() -> !lounges.isEmpty() && lounges.get(lounges.size() - 1) != null);
        assertEquals("Spring lounge", lounges.get(lounges.size() - 1).getName());

        store.setSelectedPage(false);
        ReplayQsPages.idleUntil(() -> lounges.get(lounges.size() - 1) == null);
        assertNull(lounges.get(lounges.size() - 1));
    }
}
