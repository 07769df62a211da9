package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.calredex.viewer.ViewerKind;
import app.player.Player;
import app.pager.CalreDexViewerPagerFragment;
import app.solrera.ui.HostFragment;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigs;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qs.CalreDexViewerReplayMoreViewModel;
import qs.CalreDexViewerReplayPromotionViewModel;
import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host that embeds the viewer hears the replay page's taps (like, more, share, report, event, profile alarm) through its event listener. */
@RunWith(RobolectricTestRunner.class)
public class HostListenerTapsTest {
    private ViewerStubServer server;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
        // An online device (the SDK reads the connectivity through its resource context).
        ViewerHost.online();
    }

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    /** A host that embeds the viewer opens the replay 7; its listener adds each callback's name to [events], with the page's type where it is given one. */
    private static HostFragment openReplay(List<String> events) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        ViewerHostCallsTest.FragmentHostConfigs configs = new ViewerHostCallsTest.FragmentHostConfigs();
        if (!CalreDexViewerSdkManager.INSTANCE.isInitialized()) {
            CalreDexViewerSdkManager.INSTANCE.init(RuntimeEnvironment.getApplication(), configs, new CalreDexViewerSdkUiConfigs());
        } else {
            CalreDexViewerSdkConfigsManager.INSTANCE.init(RuntimeEnvironment.getApplication(), configs);
        }
        CalreDexViewerSdkManager.INSTANCE.startWithFragment(host.getSupportFragmentManager(), container.getId(), host,
                "https://view.portal.example/replays/7", (CalreDexViewerSdkManager.CalreDexViewerEventListener) Proxy.newProxyInstance(
                        HostListenerTapsTest.class.getClassLoader(), new Class<?>[] {CalreDexViewerSdkManager.CalreDexViewerEventListener.class}, (proxy, method, args) -> {
                            Object last = args == null ? null : args[args.length - 1];
                            events.add(method.getName() + (last instanceof ViewerKind ? " " + last : ""));
                            return null;
                        }));
        ViewerHost.runUntil(() -> container.findViewById(R.id.view_pager) != null, 15000);
        CalreDexViewerPagerFragment pager = (CalreDexViewerPagerFragment) FragmentManager.findFragment(container.findViewById(R.id.view_pager));
        return pager.getCurrentPageFragment();
    }

    @Test
    public void theHostsListenerHearsTheReplaysTaps() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        HostFragment page = openReplay(events);
        ViewModelProvider models = new ViewModelProvider(page);
        CalreDexViewerReplayPromotionViewModel promotion = models.get(CalreDexViewerReplayPromotionViewModel.class);
        // The replay's answers are in once its event button shows.
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> Boolean.TRUE.equals(promotion.getPromotionVisibleData().getValue()), 15000));

        models.get(CalreDexViewerReplayLikeViewModel.class).onLikeButtonClicked();
        CalreDexViewerReplayMoreViewModel more = models.get(CalreDexViewerReplayMoreViewModel.class);
        more.showOptionMenu();
        more.shareReplay();
        more.hideOptionMenu();
        promotion.openPromotion();
        models.get(CalreDexViewerReplayAlarmViewModel.class).toggleAlarm();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.containsAll(List.of("onClickLikeBtn REPLAY", "onClickMoreBtn REPLAY", "onClickShareBtn REPLAY",
                "onClickReportBtn REPLAY", "onClickPromotionBtn")));
        assertTrue(events.toString(), events.contains("onClickProfileIfAlarmOn REPLAY") || events.contains("onClickProfileIfAlarmOff REPLAY"));
    }

    @Test
    public void theHostsListenerHearsAHighlightTapOnceAndAQualityChoice() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        HostFragment page = openReplay(events);
        View button = page.requireView().findViewById(R.id.highlightIndexButton);
        RecyclerView rows = page.requireView().findViewById(R.id.highlightIndexList);
        assertTrue(ViewerHost.runUntil(() -> button.isShown() && page.getPlayerManager() != null
                && page.getPlayerManager().getPlayerState() == Player.PlayerState.PLAYING, 15000));
        // The page's start selects no highlight: the host hears none.
        assertFalse(events.toString(), events.contains("onClickReplayHighLight"));
        button.performClick();
        ViewerHost.runUntil(() -> rows.isShown() && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 15000);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(events.toString(), 1, events.stream().filter("onClickReplayHighLight"::equals).count());

        // The option sheet's first quality row.
        new ViewModelProvider(page).get(CalreDexViewerReplayMoreViewModel.class).showOptionMenu();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) page.getChildFragmentManager().findFragmentByTag(app.replay.headsup.PlayerOptionDialog.TAG).requireView();
        sheet.measure(1000, 5000);
        sheet.layout(0, 0, 1000, 5000);
        // The sheet's scroll view holds its rows' column.
        ((RecyclerView) ((ViewGroup) sheet.getChildAt(0)).getChildAt(2)).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("onClickResolutionBtn REPLAY"));
    }
}
