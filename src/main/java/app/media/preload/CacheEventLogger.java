/*
 * Logs cache read hits and ignored-cache events at verbose level under the PreLoader tag.
 * PreLoader attaches it as the cache listener only when its DEBUG flag is true.
 */
package app.media.preload;

import android.util.Log;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class CacheEventLogger implements CacheDataSource.EventListener {

    CacheEventLogger() {
    }

    @Override
    public void onCacheIgnored(int reason) {
        String event;
        // Reason 0 prints ERROR, and any other value prints UNSET_LENGTH.
        if (reason == 0) {
            event = "ERROR";
        } else {
            event = "UNSET_LENGTH";
        }
        Log.v(PreLoader.Companion.getTag(), "cache ignored: reason=" + event);
    }

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
        Log.v(PreLoader.Companion.getTag(), "read from cache: " + cachedBytesRead + " (cache-size=" + cacheSizeBytes + ")");
    }
}
