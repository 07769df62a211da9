/*
 * Runs a local NanoHTTPD server on a free port, forwards each GET it receives to a real server
 * through an ExoPlayer DataSource, and streams the reply back. start() opens the server on another
 * scheduler. Back on the caller's scheduler it records the real URI, the proxy URI and the
 * factory, installs serveHttpGet as the handler, then invokes the callback. serveHttpGet moves the
 * request onto the real server, opens a DataSource and wraps it in a ProxyResponse, whose send()
 * writes the upstream headers and body through a DataSourceInputStream. The server field and a
 * generation counter, guarded by this object's lock, let stop() cancel a start that is still in
 * flight.
 */
package media.proxy;

import android.net.Uri;

import app.scheduler.PlayerSchedulersKt;
import app.util.AppUtilsKt;
import app.util.RxExtensionsKt;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import logging.Logger2;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/*
 * Local HTTP server that forwards GET requests to the real server through a data source.
 */
public final class ProxyServer {

    /**
     * Holds the pending start subscription; stop() clears it, so a start that has not yet
     * delivered its port never runs its success or error consumer.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions;
    private final String domain;

    /**
     * Set only when a start completes; serveHttpGet reads it for each request and throws while it
     * is still null.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;

    /**
     * Read and written only through the synchronized accessors below, because request threads read
     * it while start() may replace it.
     */
    private Uri realUri;
    /**
     * Address handed to callers, built from domain and the bound port; stays Uri.EMPTY until the
     * first start succeeds.
     */
    private Uri proxyUri;

    private ProxyHttpServer server;

    /**
     * Bumped by every stop(); a start compares it with the value it captured to learn whether
     * stop() ran in the meantime.
     */
    private volatile int generation;

    /**
     * domain only names the host in proxyUri; the server itself always binds 127.0.0.1.
     */
    public ProxyServer(@org.jetbrains.annotations.NotNull String domain) {
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.domain = domain;

        Uri _realUri = Uri.EMPTY;
        realUri = _realUri;

        Uri _proxyUri = Uri.EMPTY;
        proxyUri = _proxyUri;
    }

    public ProxyServer() {
        this("127.0.0.1");
    }

    private synchronized Uri getRealUri() {
        Uri _buildRealUri = realUri.buildUpon().build();
        return _buildRealUri;
    }

    private synchronized void setRealUri(Uri uri) {
        Uri _buildUri = uri.buildUpon().build();
        realUri = _buildUri;
    }

    /**
     * On success the callback gets (proxyUri, null); on failure it gets (Uri.EMPTY, error). If a
     * server already exists, the call only swaps the real URI and the factory and reports the
     * existing address at once, so later GETs go to the new target.
     */
    public void start(@org.jetbrains.annotations.NotNull final Uri realServerUrl, @org.jetbrains.annotations.NotNull final com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory,
                      @org.jetbrains.annotations.NotNull final kotlin.jvm.functions.Function2<? super Uri, ? super Throwable, Unit> callback) {

        if (null != server) {
            setRealUri(realServerUrl);
            this.dataSourceFactory = dataSourceFactory;

            callback.invoke(proxyUri, null);
            return;
        }

        // Captured on the calling thread so the result is delivered back on that scheduler.
        final Scheduler scheduler = PlayerSchedulersKt.currentScheduler();
        // Snapshot compared after the server starts, to detect a stop() issued after this point.
        final int startGeneration = generation;

        Single<Integer> single = Single
                .just("")
                .map(new io.reactivex.functions.Function<String, Integer>() {
                    @Override
                    public final Integer apply(@org.jetbrains.annotations.NotNull String it) throws IOException {
                        // Port 0 lets the OS pick any free port; the socket is closed straight
                        // away so NanoHTTPD can bind that same port.
                        final ServerSocket serverSocket = new ServerSocket(0);
                        int port = serverSocket.getLocalPort();
                        serverSocket.close();

                        ProxyHttpServer httpServer = new ProxyHttpServer(port);
                        // An IOException thrown here ends up in ErrorCallback.
                        httpServer.start();
                        synchronized (ProxyServer.this) {
                            // A stop() issued while starting shuts the new server down here.
                            if (startGeneration != generation) {
                                httpServer.stop();
                                // The port is still emitted, but stop() has already cleared the
                                // subscription, so the success consumer does not run for this
                                // start.
                                return port;
                            }
                            server = httpServer;
                        }

                        return port;
                    }
                });

        Single<Integer> subscribeOnIo = RxExtensionsKt.subscribeOnIo(single);

        io.reactivex.disposables.Disposable disposable = subscribeOnIo
                .observeOn(scheduler)
                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public final void accept(Integer port) {
                        // The real URI, proxy URI and factory are all set before the handler is
                        // installed, so the first GET finds them in place.
                        setRealUri(realServerUrl);

                        Uri _proxyUri = Uri.parse("http://" + domain + ':' + port);
                        proxyUri = _proxyUri;

                        ProxyServer.this.dataSourceFactory = dataSourceFactory;

                        Logger2.debug("ProxyPlayer", "HTTPD started: " + proxyUri + ", real: " + realServerUrl, null,
                                      4, null);

                        // Read once into a local because stop() may null the field; if it did, no
                        // handler is set.
                        ProxyHttpServer proxyHttpServer = server;
                        if (null != proxyHttpServer)
                            proxyHttpServer.setHandler(new io.reactivex.functions.Function<IHTTPSession, Response>() {
                                @Override
                                public final Response apply(@org.jetbrains.annotations.NotNull IHTTPSession session) throws IOException {
                                    return serveHttpGet(session);
                                }
                            });

                        callback.invoke(proxyUri, null);
                    }
                }, new ErrorCallback<Integer>(callback));

        // Kept so stop() can dispose it.
        RxExtensionsKt.plusAssign(subscriptions, disposable);
    }

    /**
     * Runs for each GET the server receives. Any exception it throws, including the
     * IllegalStateException when no data source is available, is turned into a 500 by
     * ProxyHttpServer.serve.
     */
    private Response serveHttpGet(final IHTTPSession session) throws IOException {

        Logger2.debug("ProxyPlayer", "HTTP GET: " + session.getUri() + ", " + session.getQueryParameterString(), null,
                      4, null);

        // Points the proxied request's path and query at the real server
        final class UriBuilderAction extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Uri.Builder, Unit> {
            UriBuilderAction() {
                super(1);
            }

            @Override
            public Unit invoke(Uri.Builder builder) {
                build(builder);
                return Unit.INSTANCE;
            }

            /**
             * Example: a request for path /v/seg1.ts with query a=1, against a real URI with
             * scheme https and authority host:8443, keeps that path and query on scheme https and
             * authority host:8443, so the proxy's own host and port are fully replaced.
             */
            public final void build(@org.jetbrains.annotations.NotNull Uri.Builder builder) {
                builder.path(session.getUri());

                String query = session.getQueryParameterString();
                // Only a non-empty query string is copied onto the URI.
                if (null != query && query.length() != 0) {
                    builder.encodedQuery(query);
                }
                // The scheme and authority are taken from the real server URI.
                builder.scheme(getRealUri().getScheme());
                builder.encodedAuthority(getRealUri().getAuthority());
            }
        }

        UriBuilderAction uriBuilderAction = new UriBuilderAction();

        Uri uri = AppUtilsKt.build(proxyUri, uriBuilderAction);
        // Asks for the resource from offset 0 with no length bound (-1).
        com.google.android.exoplayer2.upstream.DataSpec dataSpec = new com.google.android.exoplayer2.upstream.DataSpec.Builder().setUri(uri).setPosition(0L).setLength(-1L).setKey(null).setFlags(1).build();

        // Stays -1, meaning unknown length, when the upstream reply is chunked.
        long contentLength = -1L;
        com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = this.dataSourceFactory;
        if (dataSourceFactory != null) {
            com.google.android.exoplayer2.upstream.DataSource dataSource = dataSourceFactory.createDataSource();
            if (dataSource != null) {
                try {
                    // open() returns the length it resolved, which is used when there is no
                    // Content-Length header.
                    long length = dataSource.open(dataSpec);

                    List<String> transferEncoding = dataSource.getResponseHeaders().get("Transfer-Encoding");
                    if (null == transferEncoding || !transferEncoding.contains("chunked")) {
                        List<String> contentLengths = dataSource.getResponseHeaders().get("Content-Length");
                        if (null != contentLengths) {
                            String value = contentLengths.get(0);
                            // Example: a Content-Length of 1048576 gives contentLength 1048576; a
                            // value that fails to parse throws NumberFormatException, which is
                            // caught below.
                            contentLength = (null != value) ? Long.parseLong(value) : length;
                        } else {
                            contentLength = length;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // Closes the source on failure, then rethrows so serve() answers with 500.
                    dataSource.close();
                    throw e;
                }

                // From here the response owns the data source, and its send() closes it after the
                // body.
                Response newFixedLengthResponse = new ProxyResponse(Response.Status.OK, dataSource,
                                                                         contentLength);

                Map<String, List<String>> headersBeforeOpen = dataSource.getResponseHeaders();
                // Copies only the first value of each named header onto the response.
                for (Map.Entry<String, List<String>> entry : headersBeforeOpen.entrySet()) {
                    String key = entry.getKey();
                    List<String> storedEntry = entry.getValue();
                    if ((null != key) && (storedEntry.size() >= 1)) {
                        String entryValue = storedEntry.get(0);
                        newFixedLengthResponse.addHeader(key, entryValue);
                    }
                }

                return newFixedLengthResponse;
            }
        }

        // Reached when no factory is set yet or the factory returned null.
        throw new IllegalStateException();
    }

    /**
     * Can be called when nothing is running, in which case it only bumps generation. Clearing
     * subscriptions first stops a pending start's consumers. The generation bump under the lock
     * makes an in-flight start shut down its own server.
     */
    public final void stop() {
        subscriptions.clear();

        ProxyHttpServer server2;
        synchronized (this) {
            generation++;
            server2 = server;
            server = null;
        }
        // The server is stopped through a StopTask handed to runAsCompletable instead of inline.
        if (null != server2) {
            StopTask stopTask = new StopTask(server2);
            PlayerSchedulersKt.runAsCompletable(stopTask);
        }
    }

    /**
     * NanoHTTPD server on the loopback address that passes GET requests to a replaceable handler.
     */
    static final class ProxyHttpServer extends NanoHTTPD {
        @org.jetbrains.annotations.Nullable
        private io.reactivex.functions.Function<IHTTPSession, Response> handler;

        public ProxyHttpServer(int port) {
            super("127.0.0.1", port);

            // Turns off NanoHTTPD's java.util.logging output.
            Logger logger = Logger.getLogger(NanoHTTPD.class.getName());
            logger.setLevel(Level.OFF);
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public Response serve(@org.jetbrains.annotations.NotNull IHTTPSession session) {
            // Non-GET methods, and any GET that arrives before a handler is set, fall through to
            // NanoHTTPD's default serve().
            if (session.getMethod() == Method.GET) {
                io.reactivex.functions.Function<IHTTPSession, Response> function2 = handler;
                if (null != function2) {
                    try {
                        Object _apply = function2.apply(session);
                        return (Response) _apply;
                    } catch (Exception e) {
                        Response newFixedLengthResponse =
                                newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain",
                                                       "Internal Server Error");
                        return newFixedLengthResponse;
                    }
                }
            }

            Response httpResponse2 = super.serve(session);
            return httpResponse2;
        }

        @org.jetbrains.annotations.Nullable
        public final synchronized io.reactivex.functions.Function<IHTTPSession, Response> getHandler() {
            return handler;
        }

        public final synchronized void setHandler(@org.jetbrains.annotations.Nullable io.reactivex.functions.Function<IHTTPSession, Response> function) {
            handler = function;
        }
    }

    /**
     * Streams an upstream DataSource as the response body and writes the upstream's own headers.
     */
    public static final class ProxyResponse extends Response {
        private final com.google.android.exoplayer2.upstream.DataSource dataSource;

        public ProxyResponse(@org.jetbrains.annotations.Nullable IStatus status, @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.upstream.DataSource dataSource) {
            this(status, dataSource, -1L);
        }

        public ProxyResponse(@org.jetbrains.annotations.Nullable IStatus status, @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.upstream.DataSource dataSource, long contentLength) {
            // The mime type is null, and the body stream reads straight from the data source.
            super(status, null, new DataSourceInputStream(dataSource), contentLength);
            this.dataSource = dataSource;
        }

        /**
         * Matches chunked case-insensitively in any Transfer-Encoding value.
         */
        private boolean isChunked() {
            List<String> transferEncoding = dataSource.getResponseHeaders().get("Transfer-Encoding");
            if (null != transferEncoding) {
                for (String value : transferEncoding) {
                    if (kotlin.text.StringsKt.equals("chunked", value, true)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void copyData(OutputStream outputStream) throws IOException {
            // Copies in 16 KiB blocks until the source reports end of input with a negative count.
            byte[] buff = new byte[16384];
            while (true) {
                int read = getData().read(buff);
                if (read < 0) {
                    break;
                }
                outputStream.write(buff, 0, read);
            }
        }

        @Override
        protected void send(@org.jetbrains.annotations.NotNull OutputStream outputStream) {
            try {
                if (getStatus() == null)
                    throw new Error("sendResponse(): Status can't be null.");

                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(outputStream)), false);
                // The status line always carries the OK description, whatever status was set.
                pw.append("HTTP/1.1 ").append(Response.Status.OK.getDescription()).append(" \r\n");

                Map<String, List<String>> headers = dataSource.getResponseHeaders();
                // A null header map is treated as empty, so only the blank line is written.
                if (headers == null) {
                    headers = kotlin.collections.MapsKt.emptyMap();
                }

                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    List<String> values = entry.getValue();

                    if (null != key) {
                        pw.append(key).append(": ");

                        int index = 0;
                        // Several values for one header are joined with a comma and a space, so
                        // values a and b give a, b.
                        for (String value : values) {
                            if (index > 0) {
                                pw.append(", ");
                            }
                            pw.append(value);
                            index++;
                        }
                        pw.append("\r\n");
                    }
                }
                pw.append("\r\n");
                // The headers are flushed through the writer before any body bytes go to the raw
                // stream, which keeps them in order.
                pw.flush();

                if (isChunked()) {
                    // The body is chunked again when upstream was chunked; finish() ends the
                    // chunked body after the copy.
                    media.proxy.ChunkedOutputStream chunkedOutputStream = new media.proxy.ChunkedOutputStream(outputStream);
                    copyData(chunkedOutputStream);
                    chunkedOutputStream.finish();
                } else
                    copyData(outputStream);

                outputStream.flush();
                // Closing the data stream also closes the DataSource.
                getData().close();
            } catch (Throwable throwable) {
                // Any failure, checked or not, is rethrown unchanged to NanoHTTPD even though
                // send() declares no exceptions.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions from send(), which declares none
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Adapts a DataSource to an InputStream for NanoHTTPD; every read goes straight to
     * DataSource.read.
     */
    private static final class DataSourceInputStream extends InputStream {
        private final com.google.android.exoplayer2.upstream.DataSource dataSource;
        private final byte[] singleByte;
        /**
         * Running total of the bytes returned by reads.
         */
        private       long   bytesRead;
        private       boolean closed;

        public DataSourceInputStream(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.upstream.DataSource dataSource) {
            super();
            this.dataSource = dataSource;
            this.singleByte = new byte[1];
        }

        @Override
        public void close() throws IOException {
            // The flag makes close() idempotent, so the DataSource is closed at most once.
            if (!closed) {
                dataSource.close();
                closed = true;
            }
        }

        @Override
        public int read() throws IOException {
            // Masks to 0..255 as InputStream requires, so a byte of -1 is returned as 255.
            return read(singleByte) != -1 ? singleByte[0] & 255 : -1;
        }

        @Override
        public int read(@org.jetbrains.annotations.NotNull byte[] b) throws IOException {
            return read(b, 0, b.length);
        }

        @Override
        public int read(@org.jetbrains.annotations.NotNull byte[] b, int off, int len) throws IOException {
            int bytesRead = dataSource.read(b, off, len);
            // -1 is the data source's end of input, passed through as end of stream.
            if (bytesRead == -1)
                return -1;
            else {
                this.bytesRead += (long) bytesRead;
                return bytesRead;
            }
        }
    }
}
