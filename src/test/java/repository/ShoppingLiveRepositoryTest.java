package repository;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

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

/** The socket's auth call: path and query as the viewer API declares them, the auth key read from the answer. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingLiveRepositoryTest {
    private HttpServer server;
    private final AtomicReference<String> requested = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requested.set(exchange.getRequestURI().toString());
            byte[] body = "{\"authKey\":\"key-7\"}".getBytes(StandardCharsets.UTF_8);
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
    public void authRequestCarriesTheViewerIdAndYieldsTheSocketKey() {
        String authKey = new ShoppingLiveRepository().requestConnectSessionIO(7L, "viewer-1").blockingGet().getAuthKey();

        assertEquals("key-7", authKey);
        assertEquals("/v1/broadcast/7/auth?statUniqueId=viewer-1", requested.get());
    }
}
