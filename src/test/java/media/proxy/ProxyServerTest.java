package media.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {

    /** An upstream that answers every request with the same bytes and headers and records what was opened. */
    private static final class Upstream implements DataSource {
        private final byte[] body;
        private final Map<String, List<String>> headers;
        private final List<Uri> opened;
        private int position;
        private Uri uri;

        Upstream(byte[] body, Map<String, List<String>> headers, List<Uri> opened) {
            this.body = body;
            this.headers = headers;
            this.opened = opened;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
        }

        @Override
        public long open(DataSpec dataSpec) {
            uri = dataSpec.uri;
            opened.add(dataSpec.uri);
            return body.length;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            if (position >= body.length) {
                return -1;
            }
            int count = Math.min(length, body.length - position);
            System.arraycopy(body, position, buffer, offset, count);
            position += count;
            return count;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return headers;
        }

        @Override
        public void close() {
        }
    }

    /** Starts the proxy in front of the upstreams and returns the address it serves at. */
    private static Uri start(ProxyServer server, DataSource.Factory upstreams) throws Exception {
        AtomicReference<Uri> proxyUri = new AtomicReference<>();
        server.start(Uri.parse("https://cdn.example.com/live/"), upstreams,
                (uri, error) -> {
                    proxyUri.set(uri);
                    return Unit.INSTANCE;
                });
        long deadline = System.currentTimeMillis() + 60_000;
        while (proxyUri.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("proxy started", proxyUri.get());
        return proxyUri.get();
    }

    private static String fetchThroughProxy(Map<String, List<String>> upstreamHeaders, List<Uri> opened) throws Exception {
        ProxyServer server = new ProxyServer();
        byte[] body = "#EXTM3U\n#EXT-X-VERSION:3\n".getBytes(StandardCharsets.UTF_8);
        Uri proxyUri = start(server, () -> new Upstream(body, upstreamHeaders, opened));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(proxyUri + "/live/index.m3u8?token=abc").openConnection();
            connection.setRequestProperty("Connection", "close");
            assertEquals(200, connection.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                }
            }
            return out.toString("UTF-8");
        } finally {
            server.stop();
        }
    }

    /** The job: a GET to the local proxy is served from the real server's path and query through the data source. */
    @Test
    public void aGetIsServedFromTheRealServerAtTheSamePath() throws Exception {
        List<Uri> opened = new ArrayList<>();
        String body = fetchThroughProxy(Collections.singletonMap("Content-Type", Collections.singletonList("application/x-mpegURL")), opened);
        assertEquals("#EXTM3U\n#EXT-X-VERSION:3\n", body);
        // Path and query are the request's, scheme and authority the real server's.
        assertEquals(Collections.singletonList(Uri.parse("https://cdn.example.com/live/index.m3u8?token=abc")), opened);
    }

    /** The proxy serves this device only: its port is open on the loopback its addresses name, not on the network's address. */
    @Test
    public void theProxyListensOnTheLoopbackOnly() throws Exception {
        InetAddress network = null;
        for (NetworkInterface each : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(each.getInetAddresses())) {
                if (network == null && address instanceof Inet4Address && !address.isLoopbackAddress()) network = address;
            }
        }
        if (network == null) {
            // Without a network, another address of Linux's loopback range stands for it.
            network = InetAddress.getByName("127.0.0.2");
        }
        ProxyServer server = new ProxyServer();
        Uri proxyUri = start(server, () -> new Upstream(new byte[0], Collections.emptyMap(), new ArrayList<>()));
        try {
            assertEquals("127.0.0.1", proxyUri.getHost());
            boolean refused = false;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(network, proxyUri.getPort()), 5_000);
            } catch (ConnectException expected) {
                refused = true;
            }
            assertTrue("port open on " + network, refused);
        } finally {
            server.stop();
        }
    }

    /** A chunked upstream is passed on chunked and arrives whole. */
    @Test
    public void aChunkedUpstreamArrivesWhole() throws Exception {
        String body = fetchThroughProxy(Collections.singletonMap("Transfer-Encoding", Collections.singletonList("chunked")), new ArrayList<>());
        assertEquals("#EXTM3U\n#EXT-X-VERSION:3\n", body);
    }
}
