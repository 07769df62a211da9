package app.live.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.solrera.ui2.SolreRaViewModel;
import calredex.viewer.model.CalreDexLoungeResult;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import live.state.LiveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The live's lounge: its join banner shows before the live starts, once the broadcast's lounge has a name. */
@RunWith(RobolectricTestRunner.class)
public class LoungeViewModelTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = ViewerHost.startServer(new MockWebServer());
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
    }

    @Test
    public void theJoinBannerShowsTheLoungeBeforeTheLiveStartsAndGoesWhenItIsOnAir() throws Exception {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
        LoungeViewModel lounge = new LoungeViewModel(store);
        List<Boolean> shown = new ArrayList<>();
        lounge.isBannerVisible().observeForever(shown::add);
        List<CalreDexLoungeResult> banners = new ArrayList<>();
        lounge.getBannerLounge().observeForever(banners::add);

        // The live's first answer: a broadcast that has not started, with its lounge on.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"name\":\"Spring sale\",\"joinUrl\":\"https://lounge.example/join\"}"));
        store.showCouponDetail(new Gson().fromJson("{\"id\":7,\"sessionStatus\":\"STANDBY\",\"loungeEnabled\":true}", LiveInfo.class));
        assertTrue(server.takeRequest(60, TimeUnit.SECONDS).getPath().startsWith("/v1/broadcast/7/lounge"));
        for (int i = 0; i < 300 && !Boolean.TRUE.equals(last(shown)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, last(shown));
        assertEquals("Spring sale", last(banners).getNameValue());

        // On air, the join goes.
        store.showCouponDetail(new Gson().fromJson("{\"id\":7,\"sessionStatus\":\"ONAIR\",\"loungeEnabled\":true}", LiveInfo.class));
        store.showLiveInfo(calredex.viewer.model.CalreDexSessionStatus.ONAIR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, last(shown));
    }

    private static <T> T last(List<T> values) {
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
