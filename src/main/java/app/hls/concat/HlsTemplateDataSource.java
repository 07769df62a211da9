package app.hls.concat;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.hls2.DataKeyGenerator;
import app.hls2.ForwardingDataSource;
import app.media.ManifestResource;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Serves manifests the media already holds (through HlsPlaylistResolver: the raw streams of
 * ManifestResource.getStreamMap(), keyed by the cache key of their uri, then master and media
 * playlists written from its HLS templates) without a request; every other request goes upstream. Each held stream is read
 * once into memory; with removeOnRead it is served only the first time (later loads, e.g. live
 * playlist refreshes, go upstream).
 */
public final class HlsTemplateDataSource extends ForwardingDataSource {
    private final Factory factory;
    private ByteArrayDataSource held;

    HlsTemplateDataSource(DataSource upstream, Factory factory) {
        super(upstream);
        this.factory = factory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        byte[] bytes = factory.take(dataSpec.uri);
        if (bytes == null) {
            held = null;
            return super.open(dataSpec);
        }
        held = new ByteArrayDataSource(bytes);
        return held.open(dataSpec);
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        return held != null ? held.read(target, offset, length) : super.read(target, offset, length);
    }

    @Override
    public Uri getUri() {
        return held != null ? held.getUri() : super.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return held != null ? held.getResponseHeaders() : super.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (held != null) {
            held.close();
            held = null;
        } else {
            super.close();
        }
    }

    public static final class Factory implements DataSource.Factory {
        private final DataSource.Factory upstream;
        private final ManifestResource manifestResource;
        private final DataKeyGenerator<Uri, String> keyGenerator;
        private final boolean removeOnRead;
        private final Map<String, byte[]> read = new HashMap<>();
        private final HlsPlaylistResolver resolver;

        public Factory(DataSource.Factory upstream, ManifestResource manifestResource,
                       DataKeyGenerator<Uri, String> keyGenerator, boolean removeOnRead) {
            this.upstream = upstream;
            this.manifestResource = manifestResource;
            this.keyGenerator = keyGenerator;
            this.removeOnRead = removeOnRead;
            this.resolver = new HlsPlaylistResolver(manifestResource);
        }

        /** Kotlin's default-argument form: bit 8 leaves removeOnRead out (false). */
        public Factory(DataSource.Factory upstream, ManifestResource manifestResource,
                       DataKeyGenerator<Uri, String> keyGenerator, boolean removeOnRead, int mask,
                       DefaultConstructorMarker marker) {
            this(upstream, manifestResource, keyGenerator, (mask & 8) == 0 && removeOnRead);
        }

        @Override
        public DataSource createDataSource() {
            return new HlsTemplateDataSource(upstream.createDataSource(), this);
        }

        synchronized byte[] take(Uri uri) throws IOException {
            String key = uri != null ? keyGenerator.generateKey(uri) : null;
            if (key == null) {
                return null;
            }
            if (!read.containsKey(key)) {
                read.put(key, resolver.loadPlaylistBytes(key));
            }
            byte[] bytes = read.get(key);
            if (bytes != null && removeOnRead) {
                read.put(key, null);
            }
            return bytes;
        }
    }
}
