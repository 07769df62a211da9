package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adapter.BaseItem;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import detail.LiveDetail;
import os.LandscapeHighlightItem;
import os.PortraitHighlightItem;
import pp.HighlightInfo;
import solrera.SolreRaViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The replay's highlight index: the requested highlight is sought once playback starts; the open index lists and selects highlights. */
@RunWith(RobolectricTestRunner.class)
public class ReplayViewModelTest {
    private static final String HIGHLIGHTS = "{\"highlights\":["
            + "{\"startTime\":10,\"startTimeText\":\"00:10\"},"
            + "{\"startTime\":65,\"startTimeText\":\"01:05\",\"imageUrl\":\"https://img.example/1.png\"}]}";

    private static LiveDetail detail() {
        return new Gson().fromJson(HIGHLIGHTS, LiveDetail.class);
    }

    @Test
    public void theRequestedHighlightIsSoughtOnceBothPlaybackAndTheDetailAreThere() {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7?index=1"));
        ReplayViewModel viewModel = new ReplayViewModel(store);
        List<Long> seeks = new ArrayList<>();
        viewModel.getIndexSource().observeForever(seeks::add);

        viewModel.onPlayStarted();
        assertTrue(seeks.isEmpty());
        store.setDetail(detail());
        assertEquals(List.of(65_000L), seeks);

        // An index past the list is ignored.
        SolreRaViewModel other = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7?index=2"));
        ReplayViewModel outOfRange = new ReplayViewModel(other);
        List<Long> none = new ArrayList<>();
        outOfRange.getIndexSource().observeForever(none::add);
        other.setDetail(detail());
        outOfRange.onPlayStarted();
        assertTrue(none.isEmpty());
    }

    @Test
    public void theOpenIndexListsTheHighlightsForTheVideosOrientationAndATapSeeksToOne() {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        store.isReady().observeForever(open -> { });
        ReplayViewModel viewModel = new ReplayViewModel(store);
        List<List<BaseItem<?>>> rows = new ArrayList<>();
        viewModel.getHighlightsLive().observeForever(rows::add);
        List<Long> seeks = new ArrayList<>();
        viewModel.getIndexLive().observeForever(seeks::add);
        store.setDetail(detail());
        viewModel.onVideoSizeChanged(1080, 1920, 0, 1f);
        assertTrue(rows.isEmpty());

        viewModel.toggleIndex();
        assertEquals(Boolean.TRUE, store.isReady().getValue());
        viewModel.onVideoSizeChanged(1080, 1920, 0, 1f);
        List<BaseItem<?>> portrait = rows.get(rows.size() - 1);
        assertEquals(2, portrait.size());
        assertTrue(portrait.get(1) instanceof PortraitHighlightItem);

        portrait.get(1).getOnClick().invoke(portrait.get(1));
        assertEquals(Long.valueOf(65_000L), seeks.get(seeks.size() - 1));
        HighlightInfo selected = ((PortraitHighlightItem) rows.get(rows.size() - 1).get(1)).getInfo();
        assertTrue(selected.isSelected() && selected.getHasImage());
        assertTrue(!((PortraitHighlightItem) rows.get(rows.size() - 1).get(0)).getInfo().isSelected());

        viewModel.onVideoSizeChanged(1920, 1080, 0, 1f);
        assertTrue(rows.get(rows.size() - 1).get(0) instanceof LandscapeHighlightItem);

        // Closing the index clears the selection and the store's chat flag.
        viewModel.toggleIndex();
        assertEquals(Boolean.FALSE, store.isReady().getValue());
        assertEquals(null, seeks.get(seeks.size() - 1));
    }
}
