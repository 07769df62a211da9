package com.navercorp.android.selective.livecommerceviewer.tools.socket;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.ui.util.ResourceUtil;

import calredex.viewer.model.CalreDexSessionStatus;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopping.live.network.CalreDexLcsRetrofit;
import stubserver.ViewerHost;
import urls.UrlUtils;
import viewer.SolreRaEventListener;

/** The socket's connection budget: failed auth requests are retried three times, then the viewer falls back to polling. */
@RunWith(RobolectricTestRunner.class)
public class CalreDexSocketManagerTest {
    private HttpServer server;
    private final AtomicInteger authRequests = new AtomicInteger();
    /** The auth answer's body, or null for a failing (503) answer. */
    private volatile String authBody;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        ResourceUtil.init(context);
        ViewerHost.online();

        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            authRequests.incrementAndGet();
            if (authBody == null) {
                exchange.sendResponseHeaders(503, -1);
            } else {
                byte[] body = authBody.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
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
        RxJavaPlugins.reset();
    }

    /** Live 7's socket manager, checked once while on air; how many times its listener was told the live ended. */
    private static int liveEndedAfterASocketCheck() {
        AtomicInteger liveEnded = new AtomicInteger();
        SolreRaEventListener listener = (SolreRaEventListener) Proxy.newProxyInstance(
                SolreRaEventListener.class.getClassLoader(), new Class<?>[]{SolreRaEventListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onLiveEnded")) {
                        liveEnded.incrementAndGet();
                    }
                    return null;
                });
        CalreDexSocketManager manager = new CalreDexSocketManager(7L, new CompositeDisposable());
        manager.setStatUniqueId("viewer-1");
        manager.setListeners(Collections.singletonList(listener));
        manager.checkSocket(false, CalreDexSessionStatus.ONAIR);
        return liveEnded.get();
    }

    @Test
    public void afterThreeFailedRetriesTheListenersAreToldToPoll() {
        int liveEnded = liveEndedAfterASocketCheck();

        // The first request and three retries, then the switch to polling.
        assertEquals(4, authRequests.get());
        assertEquals(1, liveEnded);
    }

    @Test
    public void anAuthAnswerWithoutAKeyIsRetriedAsAFailedOne() {
        authBody = "{}";
        int liveEnded = liveEndedAfterASocketCheck();

        assertEquals(4, authRequests.get());
        assertEquals(1, liveEnded);
    }
}
