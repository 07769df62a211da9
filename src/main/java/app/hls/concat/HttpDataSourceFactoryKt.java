package app.hls.concat;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The HTTP data source factory that media, manifests and DRM licences are fetched with.
 */
public final class HttpDataSourceFactoryKt {

    private HttpDataSourceFactoryKt() {
    }

    @NotNull
    public static HttpDataSource.Factory create(@NotNull String userAgent, @Nullable TransferListener transferListener,
                                                int connectTimeoutMs, int readTimeoutMs) {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setTransferListener(transferListener)
                .setConnectTimeoutMs(connectTimeoutMs)
                .setReadTimeoutMs(readTimeoutMs);
    }

    /**
     * Bits 2, 4 and 8 of mask take the defaults: no transfer listener and ExoPlayer's default
     * connect and read timeouts.
     */
    @NotNull
    public static HttpDataSource.Factory create$default(String userAgent, TransferListener transferListener,
                                                        int connectTimeoutMs, int readTimeoutMs, int mask, Object marker) {
        return create(userAgent, (mask & 2) != 0 ? null : transferListener,
                (mask & 4) != 0 ? DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS : connectTimeoutMs,
                (mask & 8) != 0 ? DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS : readTimeoutMs);
    }
}
