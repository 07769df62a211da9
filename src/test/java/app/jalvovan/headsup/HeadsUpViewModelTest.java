package app.jalvovan.headsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.braderia.ModalWebViewRequestInfo;
import app.braderia.ViewType;
import app.solrera.ui.HeadsUpLayer;
import app.ui.util.ResourceUtil;
import app.viewer.prefs.CalreDexViewerPrefs;
import jalvovan.JalvoVanInfo;
import shopping.solrera.CalreDexViewerViewModel;

/** The short-clip heads-up queue's rules: a left page, the swipe guide's wait, and a notice's link. */
@RunWith(RobolectricTestRunner.class)
public class HeadsUpViewModelTest {

    private CalreDexViewerViewModel store;
    private HeadsUpViewModel viewModel;

    @Before
    public void setUp() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        store = new CalreDexViewerViewModel(new CalreDexViewerRequestInfo(
                "https://view.portal.example/shortclips/55", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false));
        viewModel = new HeadsUpViewModel(store);
        viewModel.getPopupLayer().observeForever(layer -> { });
    }

    private String shownMessage() {
        HeadsUpLayer layer = viewModel.getPopupLayer().getValue();
        return layer == null ? null : ((HeadsUpLayer.RewardsStart) layer).getMessage();
    }

    @Test
    public void aLeftPageDropsWhatWaitsAndTheHeadsUpsThatComeAfter() {
        CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(true);
        store.setLoading(true);
        store.setSubtitle("first");
        store.setSubtitle("second");
        assertEquals("first", shownMessage());

        store.setLoading(false);
        assertNull(viewModel.getPopupLayer().getValue());
        store.setSubtitle("third");
        viewModel.updateCurrentHeadsUpShowing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(viewModel.getPopupLayer().getValue());
    }

    @Test
    public void beforeTheSwipeGuideWasSeenAHeadsUpWaitsForTheResumeStateToTurnFalse() {
        CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(false);
        store.setSubtitle("held");
        assertNull(viewModel.getPopupLayer().getValue());
        viewModel.onResumeStateChanged(true);
        assertNull(viewModel.getPopupLayer().getValue());
        viewModel.onResumeStateChanged(false);
        assertEquals("held", shownMessage());
    }

    @Test
    public void repeatedClipAnswersQueueTheDailyHeadsUpOnce() {
        CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(false);
        CalreDexViewerPrefs.INSTANCE.setRewardChecked(false);
        JalvoVanInfo onAir = new Gson().fromJson("{\"status\":\"ONAIR\"}", JalvoVanInfo.class);
        viewModel.onJalvoVanInfoChanged(onAir);
        viewModel.onJalvoVanInfoChanged(onAir);
        viewModel.onResumeStateChanged(false);
        HeadsUpLayer daily = viewModel.getPopupLayer().getValue();
        assertTrue(daily instanceof HeadsUpLayer.DailyData);

        CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(true);
        viewModel.updateCurrentHeadsUpShowing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(daily, viewModel.getPopupLayer().getValue());
    }

    @Test
    public void aNoticesLinkOpensInTheHalfModalOnceTheCardSlidOutAndAnInvalidOneOpensNothing() {
        viewModel.onClickLayerHeadsUpWithUrl("javascript:alert(1)", new app.braderia.HeaderType.DefaultHeaderType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(viewModel.getPageInfo().getValue());

        HeadsUpViewModel.handleUrlClick(viewModel, "https://shop.example/event", null, 2, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(viewModel.getPageInfo().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ModalWebViewRequestInfo opened = viewModel.getPageInfo().getValue();
        assertEquals("https://shop.example/event", opened.getUrl());
        assertEquals(ViewType.HalfViewType, opened.getViewType());
    }
}
