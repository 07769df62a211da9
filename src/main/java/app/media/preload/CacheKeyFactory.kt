package app.media.preload

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec

/**
 * Cache keys of preloaded and downloaded media: the URI without its query (tokens change, the
 * content does not), tagged with the media id when one is known, so that the spans of one media
 * can be found, kept and evicted together.
 */
class CacheKeyFactory @JvmOverloads constructor(
    private val mediaId: String? = null
) : com.google.android.exoplayer2.upstream.cache.CacheKeyFactory {

    /** A key set on the DataSpec wins; otherwise the URI's key for this factory's media id. */
    override fun buildCacheKey(dataSpec: DataSpec): String = dataSpec.key ?: buildCacheKey(dataSpec.uri, mediaId)

    /** The URI without its query. */
    fun createCacheKey(uri: Uri): String = uri.buildUpon().clearQuery().build().toString()

    /** The media id a key was tagged with, or null. */
    fun extractQueryParameter(key: String): String? =
        runCatching { Uri.parse(key).getQueryParameter(MEDIA_ID_PARAMETER) }.getOrNull()

    /** The key that groups the spans of one media (its media id), or null for untagged keys. */
    fun getCacheKey(key: String): String? = extractQueryParameter(key)

    companion object {
        private const val MEDIA_ID_PARAMETER = "mediaId"

        @JvmField
        val INSTANCE = CacheKeyFactory()

        @JvmStatic
        fun buildCacheKey(uri: Uri, mediaId: String?): String {
            val key = INSTANCE.createCacheKey(uri)
            return if (mediaId.isNullOrEmpty()) key
            else Uri.parse(key).buildUpon().appendQueryParameter(MEDIA_ID_PARAMETER, mediaId).build().toString()
        }
    }
}
