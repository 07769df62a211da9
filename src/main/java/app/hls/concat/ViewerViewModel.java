package app.hls.concat;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.player.DataFetcher;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * A data source whose requests go to a {@link DataFetcher} first: the fetcher may answer a request
 * itself, or pass it (possibly changed) on to the wrapped source through executeRequest. A fetcher
 * that returns null leaves the request to the wrapped source. The request's extras are the user
 * data the factory was given.
 */
public final class ViewerViewModel implements DataSource {
    private final DataSource upstream;
    private final DataFetcher fetcher;
    private final Map<String, ?> userData;
    @Nullable
    private DataFetcher.DataResponse response;
    @Nullable
    private DataSpec openedSpec;

    ViewerViewModel(DataSource upstream, DataFetcher fetcher, Map<String, ?> userData) {
        this.upstream = upstream;
        this.fetcher = fetcher;
        this.userData = userData;
    }

    public static final class Factory implements DataSource.Factory {
        private final DataSource.Factory upstreamFactory;
        private final DataFetcher fetcher;
        private final Map<String, ?> userData;

        public Factory(DataSource.Factory upstreamFactory, DataFetcher fetcher, @Nullable Map<String, ?> userData) {
            this.upstreamFactory = upstreamFactory;
            this.fetcher = fetcher;
            this.userData = userData != null ? userData : Collections.<String, Object>emptyMap();
        }

        @Override
        public DataSource createDataSource() {
            return new ViewerViewModel(upstreamFactory.createDataSource(), fetcher, userData);
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        openedSpec = dataSpec;
        DataFetcher.DataRequest request = new DataFetcher.DataRequest(dataSpec.uri, dataSpec.getHttpMethodString(),
                dataSpec.httpBody, dataSpec.httpRequestHeaders, dataSpec.position, dataSpec.length, userData);
        Function1<DataFetcher.DataRequest, DataFetcher.DataResponse> executeRequest = this::execute;
        DataFetcher.DataResponse result;
        try {
            result = fetcher.fetch(request, executeRequest);
            if (result == null) {
                result = execute(request);
            }
        } catch (UpstreamException e) {
            throw e.cause;
        }
        response = result;
        if (result.getThrowable() != null) {
            throw result.getThrowable() instanceof IOException ? (IOException) result.getThrowable() : new IOException(result.getThrowable());
        }
        return result.getLength() >= 0 ? result.getLength() : C.LENGTH_UNSET;
    }

    /**
     * Opens the wrapped source for the (possibly changed) request; the response streams its body.
     */
    private DataFetcher.DataResponse execute(DataFetcher.DataRequest request) {
        DataSpec base = openedSpec;
        DataSpec spec = new DataSpec.Builder()
                .setUri(request.getUri())
                .setHttpMethod(httpMethodOf(request.getHttpMethod()))
                .setHttpBody(request.getBody())
                .setHttpRequestHeaders(request.getHeaders())
                .setPosition(request.getPosition())
                .setLength(request.getLength())
                .setKey(base != null ? base.key : null)
                .setFlags(base != null ? base.flags : 0)
                .build();
        long length;
        try {
            length = upstream.open(spec);
        } catch (IOException e) {
            throw new UpstreamException(e);
        }
        Map<String, List<String>> headers = upstream.getResponseHeaders();
        return new DataFetcher.DataResponse(request, new UpstreamStream(upstream), length, headers, null);
    }

    private static int httpMethodOf(@Nullable String method) {
        if ("POST".equalsIgnoreCase(method)) {
            return DataSpec.HTTP_METHOD_POST;
        }
        if ("HEAD".equalsIgnoreCase(method)) {
            return DataSpec.HTTP_METHOD_HEAD;
        }
        return DataSpec.HTTP_METHOD_GET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        DataFetcher.DataResponse current = response;
        if (current == null) {
            throw new IOException("read before open");
        }
        int read = current.getData().read(buffer, offset, length);
        return read < 0 ? C.RESULT_END_OF_INPUT : read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        DataFetcher.DataResponse current = response;
        return current != null ? current.getRequest().getUri() : null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        DataFetcher.DataResponse current = response;
        return current != null ? current.getHeaders() : Collections.<String, List<String>>emptyMap();
    }

    @Override
    public void close() throws IOException {
        DataFetcher.DataResponse current = response;
        response = null;
        openedSpec = null;
        try {
            if (current != null) {
                current.getData().close();
            }
        } finally {
            upstream.close();
        }
    }

    /** Carries an upstream IOException through the fetcher's executeRequest, which cannot throw it. */
    private static final class UpstreamException extends RuntimeException {
        final IOException cause;

        UpstreamException(IOException cause) {
            super(cause);
            this.cause = cause;
        }
    }

    /** The opened upstream source as a stream; closing it is left to close(). */
    private static final class UpstreamStream extends InputStream {
        private final DataSource source;

        UpstreamStream(DataSource source) {
            this.source = source;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int read = read(one, 0, 1);
            return read < 0 ? -1 : one[0] & 0xFF;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int read = source.read(buffer, offset, length);
            return read == C.RESULT_END_OF_INPUT ? -1 : read;
        }
    }
}
