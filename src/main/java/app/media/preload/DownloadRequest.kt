package app.media.preload

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter

/**
 * Preloads the first [useSpanCacheBytes] bytes of [uri] into the cache that
 * [cacheDataSourceFactory] writes to. Nothing is loaded when that size is 0.
 */
class DownloadRequest(
    val id: String,
    val uri: Uri,
    val useSpanCacheBytes: Long,
    val maxBytesPerSpan: Long,
    private val cacheDataSourceFactory: CacheDataSource.Factory
) : Runnable {

    @Volatile
    private var writer: CacheWriter? = null

    @Volatile
    var isCanceled = false
        private set

    @Volatile
    var isCached = false
        private set

    override fun run() {
        if (isCanceled) return
        if (useSpanCacheBytes > 0) {
            val dataSpec = DataSpec.Builder().setUri(uri).setPosition(0).setLength(useSpanCacheBytes).build()
            val cacheWriter = CacheWriter(cacheDataSourceFactory.createDataSource(), dataSpec, null, null)
            writer = cacheWriter
            if (isCanceled) return
            cacheWriter.cache()
        }
        isCached = !isCanceled
    }

    /** Stops a running preload; a queued one does not start. */
    fun cancel() {
        isCanceled = true
        writer?.cancel()
    }
}
