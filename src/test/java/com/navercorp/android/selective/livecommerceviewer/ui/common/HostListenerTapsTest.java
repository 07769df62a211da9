package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.calredex.viewer.ViewerKind;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A host that embeds the viewer hears the replay page's taps (like, more, share, report, event, profile alarm) through its event listener. */
@RunWith(RobolectricTestRunner.class)
public class HostListenerTapsTest {
    private ViewerStubServer server;

    @Before
    public void startServer() {
        server = ViewerHost.startServer();
        // An online device (the SDK reads the connectivity through its resource context).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void theHostsListenerHearsTheReplaysTaps() throws Exception {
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
        // The host's listener: each callback's name, with the page's type where it is given one.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        CalreDexViewerSdkManager.INSTANCE.startWithFragment(host.getSupportFragmentManager(), container.getId(), host,
                "https://view.portal.example/replays/7", (CalreDexViewerSdkManager.CalreDexViewerEventListener) Proxy.newProxyInstance(
                        getClass().getClassLoader(), new Class<?>[] {CalreDexViewerSdkManager.CalreDexViewerEventListener.class}, (proxy, method, args) -> {
                            Object last = args == null ? null : args[args.length - 1];
                            events.add(method.getName() + (last instanceof ViewerKind ? " " + last : ""));
                            return null;
                        }));
        ViewerHost.runUntil(() -> container.findViewById(R.id.view_pager) != null, 15000);
        CalreDexViewerPagerFragment pager = (CalreDexViewerPagerFragment) FragmentManager.findFragment(container.findViewById(R.id.view_pager));
        HostFragment page = pager.getCurrentPageFragment();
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
}
