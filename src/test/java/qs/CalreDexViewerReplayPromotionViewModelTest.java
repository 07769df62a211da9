package qs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import calredex.viewer.model.CalreDexSessionStatus;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import customconfig.CustomConfigResult;
import datastore.ShoppingLiveViewerReplayDataStore;
import live.state.LiveInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.solrera.ui.HostFragment;
import stubserver.ViewerHost;

/**
 * The replay promotion button (the page's overlay, PromotionButtonPresenter over the promotion view model): shown once
 * the selected replay page has promotions, hidden for a blinded broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerReplayPromotionViewModelTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(ViewerHost.answering("/v1/promotions", "{\"events\":[{}]}"));
        ViewerHost.startServer(server);
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(
                new Gson().fromJson("{\"promotionEventEnable\":true}", CustomConfigResult.class));
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
    }

    @Test
    public void theSelectedReplayPageShowsItsPromotionButtonUntilTheBroadcastIsBlinded() throws Exception {
        HostFragment page = ReplayQsPages.replayPage();
        CalreDexViewerReplayPromotionViewModel viewModel =
                new ViewModelProvider(page).get(CalreDexViewerReplayPromotionViewModel.class);
        List<Boolean> enabled = new ArrayList<>();
        viewModel.getButtonEnabledData().observeForever(enabled::add);
        ShoppingLiveViewerReplayDataStore store = viewModel.getReplayDataStore();

        store.setSelectedPage(true);
        ReplayQsPages.idleUntil(() -> enabled.contains(true));
        RecordedRequest asked = server.takeRequest();
        while (!asked.getPath().startsWith("/v1/promotions")) asked = server.takeRequest();
        assertEquals("/v1/promotions?broadcastId=7", asked.getPath());
        assertEquals(Boolean.TRUE, enabled.get(enabled.size() - 1));
        View button = page.requireView().findViewById(R.id.closeButton);
        assertEquals(View.VISIBLE, button.getVisibility());

        // A blinded broadcast (BLIND) hides it at the next change of the page's sources.
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.BLIND, null));
        ReplayQsPages.idleUntil(() -> Boolean.FALSE.equals(enabled.get(enabled.size() - 1)));
        assertEquals(Boolean.FALSE, enabled.get(enabled.size() - 1));
        assertEquals(View.GONE, button.getVisibility());
    }
}
