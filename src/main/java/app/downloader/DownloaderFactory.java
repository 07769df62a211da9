package app.downloader;

import android.content.Context;

import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import app.hls.concat.HttpDataSourceFactoryKt;
import app.player.Player;
import app.storage.DownloadStorage;

/**
 * Makes the downloader of a request: ExoPlayer's downloader for its type (progressive, DASH, HLS),
 * writing into the request's own media cache (DownloadStorage.getCache(context, request.id)).
 */
public final class DownloaderFactory implements com.google.android.exoplayer2.offline.DownloaderFactory {
    @Override
    public Downloader createDownloader(DownloadRequest request) {
        Context context = Player.companion.getInstance().getContext();
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setCache(DownloadStorage.getCache(context, request.id))
                .setUpstreamDataSourceFactory(
                        HttpDataSourceFactoryKt.create(Player.companion.getUserAgent(), null, 8000, 8000));
        return new DefaultDownloaderFactory(cacheFactory, Runnable::run).createDownloader(request);
    }
}
