package app.live.api;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import extras.LiveExtrasParams;
import extras.LiveExtrasType;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopping.live.network.CalreDexLcsRetrofit;
import urls.UrlUtils;

/** The live repository's Rx calls: the group in the path and the broadcast in the query; the extras flags in the API's order. */
@RunWith(RobolectricTestRunner.class)
public class LiveRepositoryTest {
    private HttpServer server;
    private final AtomicReference<String> requested = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requested.set(exchange.getRequestURI().toString());
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        UrlUtils.setBaseUrlOverride("http://localhost:" + server.getAddress().getPort() + "/");
        CalreDexLcsRetrofit.INSTANCE.reset();
    }

    @After
    public void tearDown() {
        server.stop(0);
        UrlUtils.setBaseUrlOverride(null);
        CalreDexLcsRetrofit.INSTANCE.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void groupInfoAsksForTheGroupWithTheBroadcast() {
        new LiveRepository().fetchGroupLiveInfo(7L, 30L).blockingGet();

        assertEquals("/v1/broadcast-group/30?broadcastId=7", requested.get());
    }

    @Test
    public void extrasCarryEachFlagUnderItsOwnName() {
        LiveExtrasParams params = new LiveExtrasParams(LiveExtrasType.POLLING, "u1", true, false, false, false, false,
                false, true, false, false, false, false, "svc", true, false, false, "tr1");

        new LiveRepository().fetchLiveExtras(7L, params).blockingGet();

        assertEquals("/v3/broadcast/7/extras?statUniqueId=u1&coupons=true&eventSupplyInfo=false&extraAuthority=false"
                + "&extraCount=false&hasBridge=false&recentNotice=false&rewardConfig=true&shareRebatePolicy=false"
                + "&benefits=false&liveSubscribeInfo=false&replyCommentCount=false&viewerServiceId=svc&polling=true"
                + "&extraPollingInterval=false&commentPollingInterval=false&tr=tr1", requested.get());
    }
}
