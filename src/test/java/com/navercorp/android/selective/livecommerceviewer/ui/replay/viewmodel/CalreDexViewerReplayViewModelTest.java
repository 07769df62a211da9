package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel;

import static org.junit.Assert.assertEquals;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calredex.viewer.model.CalreDexSessionStatus;
import datastore.ShoppingLiveViewerReplayDataStore;
import live.state.LiveInfo;

/**
 * The replay page's status view: it shows while the selected page's broadcast cannot be watched (ABORT, BLOCK,
 * NONE) and hides for an ended broadcast (its replay) or when the page is not selected.
 */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerReplayViewModelTest {

    @Test
    public void theStatusViewShowsOnlyForAnUnavailableBroadcastOfTheSelectedPage() {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        CalreDexViewerReplayViewModel viewModel = new CalreDexViewerReplayViewModel(store);
        List<Boolean> shown = new ArrayList<>();
        viewModel.isStatusViewVisible().observeForever(shown::add);

        store.setSelectedPage(true);
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.BLOCK, null));
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.END, null));
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.ABORT, null));
        store.setSelectedPage(false);

        assertEquals(List.of(false, true, false, true, false), shown);
    }

    @Test
    public void aClosedModalLeavesTheOrientationButtonHiddenOverAPortraitVideo() {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        CalreDexViewerReplayViewModel viewModel = new CalreDexViewerReplayViewModel(store);
        List<Boolean> shown = new ArrayList<>();
        viewModel.isOrientationButtonVisible().observeForever(shown::add);

        store.setChatEnabled(true);
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.END, null));
        viewModel.onModalVisibilityChanged(true);
        viewModel.onModalVisibilityChanged(false);

        assertEquals(List.of(false), shown);
    }
}
