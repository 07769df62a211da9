package com.navercorp.android.selective.livecommerceviewer.tools.polling;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.ui.util.ResourceUtil;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jalvovan.JalvoVanInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solrera.polling.CalreDexPollingManager;
import solrera.polling.PollingType;
import stubserver.ViewerHost;

/** Short-clip polling (solrera.polling.CalreDexPollingManager): the intervals the result carries, with a 5 s floor. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipPollingRulesTest {
    private final TestScheduler clock = new TestScheduler();
    private final List<PollingType> requested = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Context context = RuntimeEnvironment.getApplication();
        ResourceUtil.init(context);
        ViewerHost.online();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private CalreDexPollingManager selectedManager(String resultJson) {
        CalreDexViewerRequestInfo info = new CalreDexViewerRequestInfo("https://view.portal.example/shortclips/3", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
        CalreDexPollingManager manager = new CalreDexPollingManager(Arrays.asList(PollingType.COUNT, PollingType.DT), info, requested::add);
        manager.setPageSelected(true);
        manager.updateJalvoVanResult(new Gson().fromJson(resultJson, JalvoVanInfo.class));
        return manager;
    }

    @Test
    public void aShortIntervalIsRaisedToTheFloorAndATypeWithoutIntervalNeverPolls() {
        selectedManager("{\"pollingInterval\":3000}");

        clock.advanceTimeBy(4999, TimeUnit.MILLISECONDS);
        assertEquals(0, requested.size());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(PollingType.COUNT), requested);

        // DT has no interval in the result, so it stays off.
        clock.advanceTimeBy(5000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(PollingType.COUNT, PollingType.COUNT), requested);
    }

    @Test
    public void aNewIntervalInALaterResultTakesOverTheTimer() {
        CalreDexPollingManager manager = selectedManager("{\"pollingInterval\":8000}");
        manager.updateJalvoVanResult(new Gson().fromJson("{\"pollingInterval\":20000}", JalvoVanInfo.class));

        clock.advanceTimeBy(19999, TimeUnit.MILLISECONDS);
        assertEquals(0, requested.size());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(PollingType.COUNT), requested);
    }

    @Test
    public void leavingThePageStopsThePolling() {
        CalreDexPollingManager manager = selectedManager("{\"pollingInterval\":8000,\"dtPollingInterval\":8000}");
        manager.setPageSelected(false);

        clock.advanceTimeBy(20000, TimeUnit.MILLISECONDS);
        assertEquals(0, requested.size());
    }
}
