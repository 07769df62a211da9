package datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.viewer.state.ViewerListener;
import calredex.viewer.model.CalreDexSessionStatus;
import calredex.viewer.model.UserResult;
import config.ViewerConfig;
import live.state.LiveInfo;
import detail.LiveDetail;

/**
 * The replay page's store: what it stores of the broadcast reaches its page listeners (the replay view model's
 * PV and polling run on it) and sets the page's status; a cleared broadcast reaches nobody and clears the status.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingLiveViewerDataStoreTest {

    /** A store listener that writes down the broadcasts it hears. */
    private static final class PageListener implements ShoppingLiveViewerDataStoreListener {
        final List<Long> broadcasts = new ArrayList<>();

        @Override public void onLiveInfoUpdated(LiveInfo value) { broadcasts.add(value.getId()); }
        @Override public void onUpdateReplayExtraResult(LiveDetail value) { }
        @Override public void onLiveInfoChanged(ViewerConfig value) { }
        @Override public void onReset4() { }
        @Override public void onSeekingChanged(boolean isSeeking) { }
        @Override public void onPausedChanged(boolean isPaused) { }
        @Override public void onSoundChanged(boolean isMuted) { }
        @Override public void onPositionChanged(long seconds) { }
        @Override public void onEndedChanged(boolean isEnded) { }
        @Override public void onReconnectingChanged(boolean isReconnecting) { }
        @Override public void onLoadingChanged(boolean isLoading) { }
        @Override public void onControlsVisibleChanged(boolean isVisible) { }
        @Override public void onChatVisibleChanged(boolean isVisible) { }
        @Override public void onFullscreenChanged(boolean isFullscreen) { }
        @Override public void onLiveChanged(boolean isLive) { }
        @Override public void onHiddenChanged(boolean isHidden) { }
        @Override public void onBannerChanged(UserResult value) { }
        @Override public void onReadyChanged(boolean isReady) { }
    }

    @Test
    public void aStoredBroadcastReachesThePageListenersAndSetsTheStatusAClearedOneDoesNot() {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        PageListener listener = new PageListener();
        store.addListener(listener);
        List<CalreDexSessionStatus> statuses = new ArrayList<>();
        store.liveStatusLiveData().observeForever(statuses::add);

        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.END, null));
        store.setLiveInfoResult(new LiveInfo(7L, "replay", null, CalreDexSessionStatus.END, null));
        store.setLiveInfoResult(null);

        // Each stored broadcast is told, the same one twice too; the cleared one is not.
        assertEquals(List.of(7L, 7L), listener.broadcasts);
        // The status follows the stored broadcast and changes only when it differs.
        assertEquals(List.of(CalreDexSessionStatus.END), statuses.subList(0, 1));
        assertNull(statuses.get(statuses.size() - 1));
        assertEquals(2, statuses.size());
    }
}
