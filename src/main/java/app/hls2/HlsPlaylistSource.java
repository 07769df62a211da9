/*
 * Serves HLS requests from generated text instead of upstream when configured to. open clears
 * earlier state and checks three things: the URI passes the filter, a key generator exists, and
 * the interceptor list is not empty. If so, the URI becomes a key, the interceptors turn it into a
 * body, and that body is read from an in-memory source. Otherwise, or when no body results, every
 * call goes upstream. read, close, getUri and getResponseHeaders route by whether the in-memory
 * source is set, so open must come first and close ends that state.
 */
package app.hls2;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * 自定义加载HLS配置文件的数据源
 */
public class HlsPlaylistSource extends ForwardingDataSource {
    /**
     * Set only while a generated body is being served; getUri uses it to decide where to ask.
     */
    @Nullable
    private Uri resolvedUri;
    @Nullable
    private ByteArrayDataSource playlistSource;
    /**
     * Synthetic headers for the generated body; while null, header queries go upstream.
     */
    @Nullable
    private Map<String, List<String>> responseHeaders;

    @Nullable
    private final DataKeyGenerator<Uri, String> dataKeyGenerator;
    @Nullable
    private final UriFilter<Uri> uriFilter;
    @Nullable
    private final List<Filter<String>> interceptors;

    public HlsPlaylistSource(DataSource upstream, @Nullable UriFilter<Uri> uriFilter,
                             @Nullable DataKeyGenerator<Uri, String> dataKeyGenerator,
                             @Nullable List<Filter<String>> interceptors) {
        super(upstream);
        this.dataKeyGenerator = dataKeyGenerator;
        this.uriFilter = uriFilter;
        this.interceptors = interceptors;
    }

    /**
     * 如果该方法返回null，则不处理
     *
     * @param source 由uri生成的数据键
     */
    private String applyInterceptors(String source) {
        // Interceptors run in list order and the first non-null result wins; if all return null,
        // the request falls back to upstream.
        if (interceptors == null) {
            return null;
        }
        if (hasInterceptors()) {
            for (Filter<String> interceptor : interceptors) {
                String txt = interceptor.filter(source);
                if (txt != null) {
                    return txt;
                }
            }
        }
        return null;
    }

    /**
     * 是否需要处理该uri
     *
     * @param uri 请求的uri
     */
    private boolean matchesUri(Uri uri) {
        // A null URI is never handled here; a missing filter accepts every URI.
        return uri != null && (uriFilter == null || uriFilter.accept(uri));
    }

    /**
     * 根据配置获取播放列表数据源
     *
     * @param uri 请求的uri
     */
    private ByteArrayDataSource createPlaylistSource(Uri uri) {
        String dataKey;

        if (uri == null || dataKeyGenerator == null) {
            return null;
        }

        try {
            dataKey = dataKeyGenerator.generateKey(uri);
            dataKey = applyInterceptors(dataKey);
            if (dataKey == null) {
                return null;
            }

            byte[] bytes = dataKey.getBytes(StandardCharsets.UTF_8);

            // 设置响应头
            if (responseHeaders == null) {
                // Case-insensitive keys let callers find Content-Length under any spelling.
                // responseHeaders is always null here because open resets it first.
                responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

                // 设置内容长度
                responseHeaders.put("Content-Length", new ArrayList<String>() {{
                    add(Integer.toString(bytes.length));
                }});

                // 设置mime类型
                if (uri.getEncodedPath() != null && uri.getEncodedPath().toLowerCase().endsWith("m3u8")) {
                    responseHeaders.put("Content-Type", new ArrayList<String>() {{
                        add("application/x-mpegURL");
                    }});
                }
                responseHeaders = Collections.unmodifiableMap(responseHeaders);
            }
            return new ByteArrayDataSource(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 重置状态
     */
    private void resetState() {
        this.resolvedUri = null;
        this.responseHeaders = null;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        resetState();
        Uri uri = dataSpec.uri;
        if (shouldHandle(uri)) {
            // When no body can be built, super.open opens upstream instead.
            playlistSource = createPlaylistSource(uri);
            if (playlistSource != null) {
                resolvedUri = dataSpec.uri;
                return playlistSource.open(dataSpec);
            }
        }
        return super.open(dataSpec);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        if (this.responseHeaders != null) {
            return responseHeaders;
        }
        return super.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // resetState runs first, so headers and the URI revert to upstream afterwards. Only the
        // source that served this open is closed, not both.
        resetState();
        if (playlistSource != null) {
            playlistSource.close();
            playlistSource = null;
        } else {
            super.close();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (this.playlistSource != null) {
            return playlistSource.read(buffer, offset, readLength);
        }
        return super.read(buffer, offset, readLength);
    }

    /**
     * 是否有可用的拦截器
     */
    private boolean hasInterceptors() {
        // This also needs the key generator, so interceptors alone never enable local serving.
        return interceptors != null && !interceptors.isEmpty() && dataKeyGenerator != null;
    }

    /**
     * 是否需要处理该uri
     */
    private boolean shouldHandle(Uri uri) {
        return matchesUri(uri) && hasInterceptors();
    }

    @Nullable
    @Override
    public Uri getUri() {
        // resolvedUri is null unless a body is served, which makes shouldHandle false and sends
        // the query upstream.
        if (shouldHandle(resolvedUri) && playlistSource != null) {
            return playlistSource.getUri();
        }
        return super.getUri();
    }

    /**
     * hls配置加载数据源工厂
     */
    public static final class Factory extends ForwardingDataSource.SingleFactory {
        private final UriFilter<Uri> uriFilter;
        private final DataKeyGenerator<Uri, String> dataKeyGenerator;
        private final List<Filter<String>> interceptors;

        public Factory(DataSource.Factory factory, DataKeyGenerator<Uri, String> dataKeyGenerator,
                       Filter<String>... interceptors) {
            // Varargs are wrapped with Arrays.asList. The constructors without a filter pass null,
            // which accepts every URI.
            this(factory, null, dataKeyGenerator, Arrays.asList(interceptors));
        }

        public Factory(DataSource.Factory factory, DataKeyGenerator<Uri, String> dataKeyGenerator,
                       List<Filter<String>> interceptors) {
            this(factory, null, dataKeyGenerator, interceptors);
        }

        public Factory(DataSource.Factory factory, UriFilter<Uri> uriFilter,
                       DataKeyGenerator<Uri, String> dataKeyGenerator,
                       Filter<String>... interceptors) {
            this(factory, uriFilter, dataKeyGenerator, Arrays.asList(interceptors));
        }

        public Factory(DataSource.Factory factory, UriFilter<Uri> uriFilter,
                       DataKeyGenerator<Uri, String> dataKeyGenerator,
                       List<Filter<String>> interceptors) {
            super(factory);

            this.uriFilter = uriFilter;
            this.dataKeyGenerator = dataKeyGenerator;
            this.interceptors = interceptors;
        }

        @Override
        protected DataSource wrap(DataSource dataSource) {
            // Each created source shares the same filter, generator and interceptor list.
            return new HlsPlaylistSource(dataSource, uriFilter, dataKeyGenerator, interceptors);
        }
    }
}
