package app.media.preload

import android.net.Uri
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * A request to download the part of an HLS stream from [startPositionMs] that lasts [durationMs]
 * (Long.MIN_VALUE: to the end) into the cache of [cacheDataSourceFactory].
 */
data class DownloadRequest2(
    val uri: Uri,
    val mediaId: String,
    val startPositionMs: Long,
    val durationMs: Long,
    val cacheDataSourceFactory: CacheDataSource.Factory
)
