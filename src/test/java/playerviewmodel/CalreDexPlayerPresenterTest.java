package playerviewmodel;

import static org.junit.Assert.assertEquals;

import app.player.LatencyMode;
import app.player.Player;
import app.ui.util.ResourceUtil;

import calredex.viewer.model.CalreDexSnackBarInfo;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import datastore.ShoppingLiveViewerReplayDataStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page's player presenter turns the player's events into the page's state: the state and
 * position land in the page store, and a switch to low latency is stored and told with its snack bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CalreDexPlayerPresenterTest {

    @Test
    public void playerEventsReachThePageStoreAndALowLatencySwitchShowsItsSnackBar() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        CalreDexViewerRequestInfo request = new CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/123", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
        ShoppingLiveViewerReplayDataStore store = new ShoppingLiveViewerReplayDataStore(request);
        CalreDexPlayerPresenter presenter = new CalreDexPlayerPresenter(store);
        List<LatencyMode> modes = new ArrayList<>();
        store.getQuality().observeForever(modes::add);
        List<Player.PlayerState> states = new ArrayList<>();
        store.getPlayState().observeForever(states::add);

        presenter.onStateChanged(Player.PlayerState.PLAYING);
        presenter.onProgress(4_000L, 9_000L, 60_000L);
        assertEquals(Player.PlayerState.PLAYING, states.get(states.size() - 1));
        assertEquals(4_000L, store.getPosition());

        presenter.onLiveLatencyChanged(LatencyMode.LOW_LATENCY, "");
        assertEquals(LatencyMode.LOW_LATENCY, modes.get(modes.size() - 1));
        CalreDexSnackBarInfo alert = presenter.getProgressState().getValue();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.low_latency_message), alert.getMessage());
        assertEquals(R.drawable.low_latency_icon, alert.getResId());

        // Another mode is stored but tells nothing.
        presenter.onLiveLatencyChanged(LatencyMode.REDUCED_LATENCY, "");
        assertEquals(LatencyMode.REDUCED_LATENCY, modes.get(modes.size() - 1));
        assertEquals(alert, presenter.getProgressState().getValue());
    }
}
