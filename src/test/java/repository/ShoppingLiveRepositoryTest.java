package repository;

import static org.junit.Assert.assertEquals;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The socket's auth call: path and query as the viewer API declares them, the auth key read from the answer. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingLiveRepositoryTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(ViewerHost.answering("/", "{\"authKey\":\"key-7\"}"));
        ViewerHost.startServer(server);
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
        RxAndroidPlugins.reset();
    }

    @Test
    public void authRequestCarriesTheViewerIdAndYieldsTheSocketKey() throws Exception {
        String authKey = new ShoppingLiveRepository().requestConnectSessionIO(7L, "viewer-1").blockingGet().getAuthKey();

        assertEquals("key-7", authKey);
        assertEquals("/v1/broadcast/7/auth?statUniqueId=viewer-1", server.takeRequest().getPath());
    }
}
