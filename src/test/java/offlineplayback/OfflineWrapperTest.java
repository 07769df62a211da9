package offlineplayback;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import app.download.DownloadManager;

import app.media.TestPlayerConf;
import app.storage.DownloadStorage;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineWrapperTest {
    private static String read(DataSource source, Uri uri) throws IOException {
        try {
            source.open(new DataSpec(uri));
            return new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8);
        } finally {
            source.close();
        }
    }

    /** What the media's downloader wrote plays back with the network gone. */
    @Test
    public void downloadedBytesPlayWithoutNetwork() throws IOException {
        TestPlayerConf.install();
        Uri uri = Uri.parse("https://cdn.test/v/seg1.ts");
        // The download: bytes pass through a cache-writing source into the media's download cache.
        DataSource.Factory downloader = new CacheDataSource.Factory()
                // the download manager's context, where the media's downloader writes (a test run shares one manager)
                .setCache(DownloadStorage.getCache(DownloadManager.INSTANCE.getContext(), "media-1"))
                .setUpstreamDataSourceFactory(() -> new ByteArrayDataSource("segment".getBytes(StandardCharsets.UTF_8)));
        assertEquals("segment", read(downloader.createDataSource(), uri));

        DataSource.Factory offline = OfflineWrapper.wrap("media-1", () -> new DataSource() {
            @Override public void addTransferListener(com.google.android.exoplayer2.upstream.TransferListener listener) { }
            @Override public long open(DataSpec dataSpec) throws IOException { throw new IOException("no network"); }
            @Override public int read(byte[] buffer, int offset, int length) { return -1; }
            @Override public Uri getUri() { return null; }
            @Override public void close() { }
        });
        assertEquals("segment", read(offline.createDataSource(), uri));
    }
}
