package com.naver.prismplayer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            boolean missing = exchange.getRequestURI().getPath().startsWith("/missing");
            byte[] reply = (missing ? "{\"error\":\"gone\"}" : "{\"ok\":true}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(missing ? 404 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The job: a signed GET built by the project's httpGet returns the body; the URL carries the signature. */
    @Test
    public void signedGetReturnsTheBody() throws Exception {
        HttpResponse response = NotOkHttpKt.httpGet(base + "/api/info?id=7", Collections.emptyMap(), "secret-key")
                .executeAsSingle().blockingGet();

        assertEquals(200, response.getResponseCode());
        assertEquals("{\"ok\":true}", response.getBody());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("GET /api/info?id=7&msgpad="));
        assertTrue(request, request.contains("&md="));
    }

    @Test
    public void failuresCarryTheStatusAndBody() {
        try {
            Http.get(base + "/missing").execute();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.getCode());
            assertEquals("{\"error\":\"gone\"}", e.getBody());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            Http.get("http://127.0.0.1:" + port + "/down").execute();
            fail();
        } catch (HttpException e) {
            // No response at all.
            assertEquals(-111, e.getCode());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void postSendsAFormBodyWithTheGivenHeaders() throws Exception {
        String body = Http.formBody(new Pair<>("p", "a b&c"), new Pair<>("q", null));
        assertEquals("p=a+b%26c&q=", body);

        Http.post(base + "/log", Http.headers(null, "application/x-www-form-urlencoded"), body).execute();

        assertEquals("POST /log application/x-www-form-urlencoded p=a+b%26c&q=", requests.get(0));
        // Extras win over the named headers.
        assertEquals("text/plain", Http.headers(null, "application/json", null,
                Collections.singletonMap("Content-Type", "text/plain")).get("Content-Type"));
    }
}
