package offlineplayback;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import app.download.DownloadManager;
import app.storage.DownloadStorage;

/**
 * Plays a downloaded media offline: requests are answered from the media's download cache (the one
 * its downloader wrote, DownloadStorage.getCache) and go to the upstream factory only for what the
 * cache lacks. Nothing is written to the download cache during playback.
 */
public final class OfflineWrapper {
    private OfflineWrapper() {
    }

    public static DataSource.Factory wrap(String mediaId, DataSource.Factory upstream) {
        Context context = DownloadManager.INSTANCE.getContext();
        return new CacheDataSource.Factory()
                .setCache(DownloadStorage.getCache(context, mediaId))
                .setUpstreamDataSourceFactory(upstream)
                .setCacheWriteDataSinkFactory(null);
    }
}
