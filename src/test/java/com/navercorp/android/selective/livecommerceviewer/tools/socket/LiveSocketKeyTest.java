package com.navercorp.android.selective.livecommerceviewer.tools.socket;

import static org.junit.Assert.assertTrue;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The live page's socket when the auth answer's key is no address (a server other than the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketKeyTest {

    @Test
    public void aKeyThatIsNoAddressIsAskedForAgainWithoutAnErrorOnTheMainThread() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        List<String> auths = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/broadcast/123/auth")) {
                    auths.add(path);
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"authKey\":\"no address\"}");
                }
                if (path.matches("/v1/broadcast/123(\\?.*)?")) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody("{\"id\":123,\"sessionStatus\":\"ONAIR\",\"channelId\":\"5\",\"statUniqueId\":\"s\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        ViewerHost.startServer(server);
        try {
            ViewerHost.open("https://view.portal.example/lives/123");
            // The failed key is retried as a failed auth is (three times, then the page polls).
            ViewerHost.runUntil(() -> auths.size() >= 4, 15000);
            assertTrue(auths.toString(), auths.size() >= 4);
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.reset();
            ViewerHost.stopServer(server);
        }
    }
}
