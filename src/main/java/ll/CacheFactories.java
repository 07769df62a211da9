package ll;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

import app.media.preload.CacheKeyFactory;

/**
 * The parts a preload cache is built from: its index database, the readers and writers of its
 * files, and its key factory.
 */
public final class CacheFactories {

    private CacheFactories() {
    }

    public static DatabaseProvider databaseProvider(Context context) {
        return new StandaloneDatabaseProvider(context);
    }

    public static DataSource.Factory cacheReadFactory() {
        return new FileDataSource.Factory();
    }

    /** Long.MIN_VALUE (no limit given) writes each span as one file. */
    public static DataSink.Factory cacheWriteFactory(Cache cache, long maxBytesPerSpan) {
        return new CacheDataSink.Factory()
                .setCache(cache)
                .setFragmentSize(maxBytesPerSpan == Long.MIN_VALUE ? C.LENGTH_UNSET : maxBytesPerSpan);
    }

    public static CacheKeyFactory cacheKeyFactory(String videoId) {
        return new CacheKeyFactory(videoId);
    }
}
