package com.navercorp.android.selective.livecommerceviewer.ui.replay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import app.solrera.ui.HostFragment;
import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** The replay's right layer (the pager's recommend drawer, opened from the nudge) over the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReplayRightLayerTest {

    private ViewerStubServer server;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
    }

    @After
    public void stopServer() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        app.pager.PagerFlags.setSettling(false);
        ViewerHost.stopServer(server);
    }

    private static boolean settle(DrawerLayout drawer, boolean open) {
        // The drawer slides on drawing frames, which Robolectric doesn't draw: the wait runs them until it rests open (the
        // pager's flag) or closed.
        drawer.computeScroll();
        return app.pager.PagerFlags.isSettling() == open && drawer.isDrawerVisible(Gravity.END) == open;
    }

    @Test
    public void theLayerClosedWithItsDrawerAndTheNudgeOpensItAgainWhereAProductTappedOpensItsWebPageWithTheDrawerClosed() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        View nudge = page.requireView().findViewById(R.id.lottieView);
        DrawerLayout drawer = page.requireActivity().findViewById(R.id.drawer_layout);
        CalreDexViewerReplayViewModel replay = new ViewModelProvider(page).get(CalreDexViewerReplayViewModel.class);
        ViewerHost.runUntil(nudge::isShown, 15000);
        ViewerHost.tap(nudge);
        ViewerHost.runUntil(() -> settle(drawer, true), 15000);
        assertTrue(Boolean.TRUE.equals(replay.isLayerOpened().getValue()));
        drawer.closeDrawer(Gravity.END);
        ViewerHost.runUntil(() -> settle(drawer, false) && nudge.isShown(), 15000);
        assertFalse(Boolean.TRUE.equals(replay.isLayerOpened().getValue()));
        assertTrue(nudge.isShown());
        ViewerHost.tap(nudge);
        ViewerHost.runUntil(() -> settle(drawer, true), 15000);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // The drawer's product, tapped, opens its web page with the drawer closed; the page's close, tapped, leaves the
        // viewer on the replay.
        View list = drawer.findViewById(R.id.drawer_container);
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.inView(list, "Garden trowel"), 15000));
        ViewerHost.tap(ViewerHost.findText(list, "Garden trowel"));
        java.util.function.Supplier<androidx.fragment.app.Fragment> web = () -> page.getChildFragmentManager().findFragmentByTag(app.webview.WebViewFragment.Companion.getTag());
        assertTrue(ViewerHost.runUntil(() -> settle(drawer, false) && web.get() != null && web.get().requireView().isShown(), 15000));
        ViewerHost.tap(web.get().requireView().findViewById(R.id.closeButton));
        assertTrue(web.get() == null && !page.requireActivity().isFinishing());
        assertTrue(page == ((app.pager.CalreDexViewerPagerFragment) page.requireParentFragment()).getCurrentPageFragment() && nudge.isShown());
    }
}
