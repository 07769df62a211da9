package app.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webrequest.NetworkRequest;

/** Event logs go to the upload URL on the factory's executor; a failed upload waits for flush(). */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    private int status = 200;

    private String startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            body.transferTo(out);
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            try {
                received.add(new JSONObject(out.toString(StandardCharsets.UTF_8.name())));
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void anEventIsPostedGzippedWithTheClientDetails() throws Exception {
        RequestFactory factory = new RequestFactory(RuntimeEnvironment.getApplication(), "viewer");
        NetworkRequest request = factory.createRequest(startServer());

        request.send("live", "flick", "left");

        JSONObject body = received.poll(5, TimeUnit.SECONDS);
        assertEquals("viewer", body.getString("app"));
        JSONObject event = body.getJSONArray("events").getJSONObject(0);
        assertEquals("live", event.getString("category"));
        assertEquals("flick", event.getString("action"));
        assertEquals("left", event.getString("label"));
        factory.shutdown();
    }

    @Test
    public void aRefusedUploadIsSentAgainOnFlush() throws Exception {
        RequestFactory factory = new RequestFactory(RuntimeEnvironment.getApplication(), "viewer");
        NetworkRequest request = factory.createRequest(startServer(), false);
        status = 500;
        request.send("replay", "tap", "more");
        assertEquals("tap", received.poll(5, TimeUnit.SECONDS).getJSONArray("events").getJSONObject(0).getString("action"));

        status = 200;
        JSONObject again = null;
        for (int i = 0; i < 50 && again == null; i++) {
            request.flush();
            again = received.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("more", again.getJSONArray("events").getJSONObject(0).getString("label"));

        request.flush();
        assertTrue(received.poll(500, TimeUnit.MILLISECONDS) == null);
        factory.shutdown();
    }
}
