package app.live.api;

import static org.junit.Assert.assertEquals;

import extras.LiveExtrasParams;
import extras.LiveExtrasType;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The live repository's Rx calls: the group in the path and the broadcast in the query; the extras flags in the API's order. */
@RunWith(RobolectricTestRunner.class)
public class LiveRepositoryTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(ViewerHost.answering("/", "{}"));
        ViewerHost.startServer(server);
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
        RxAndroidPlugins.reset();
    }

    @Test
    public void groupInfoAsksForTheGroupWithTheBroadcast() throws Exception {
        new LiveRepository().fetchGroupLiveInfo(7L, 30L).blockingGet();

        assertEquals("/v1/broadcast-group/30?broadcastId=7", server.takeRequest().getPath());
    }

    @Test
    public void extrasCarryEachFlagUnderItsOwnName() throws Exception {
        LiveExtrasParams params = new LiveExtrasParams(LiveExtrasType.POLLING, "u1", true, false, false, false, false,
                false, true, false, false, false, false, "svc", true, false, false, "tr1");

        new LiveRepository().fetchLiveExtras(7L, params).blockingGet();

        assertEquals("/v3/broadcast/7/extras?statUniqueId=u1&coupons=true&eventSupplyInfo=false&extraAuthority=false"
                + "&extraCount=false&hasBridge=false&recentNotice=false&rewardConfig=true&shareRebatePolicy=false"
                + "&benefits=false&liveSubscribeInfo=false&replyCommentCount=false&viewerServiceId=svc&polling=true"
                + "&extraPollingInterval=false&commentPollingInterval=false&tr=tr1", server.takeRequest().getPath());
    }
}
