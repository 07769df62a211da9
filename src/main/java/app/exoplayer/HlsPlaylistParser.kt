/*
 * Parses HLS playlists with ExoPlayer's parser, then adjusts the result. Filters are built once
 * from the constructor options: a variant index range, a reorder window when HLS_MANIFEST_REORDER
 * is supported, and a flag transform when INDEPENDENT_SEGMENTS is supported. They are applied to
 * the given multivariant playlist before it seeds the delegate parser, and again to every
 * multivariant playlist that is parsed. A parsed media playlist is copied with a new value when
 * its target duration exceeds a threshold.
 */
package app.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import android.net.Uri
import app.media.PlayerFeature
import app.media.FeaturesKt.isFeatureSupported
import java.io.IOException
import java.io.InputStream
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
class HlsPlaylistParser(
    private val features: Set<PlayerFeature>,
    private val range: kotlin.ranges.IntRange? = null,
    private val reorderWindow: Int = 0,
    private val durationThresholdUs: Long = 0L,
    private val targetDurationUs: Long = 0L,
    multivariantPlaylist: HlsMultivariantPlaylist? = null,
    mediaPlaylist: HlsMediaPlaylist? = null
) : ParsingLoadable.Parser<HlsPlaylist> {
    /**
     * Must stay above parser, whose initializer applies these filters; if it were declared later
     * it would still be null there.
     */
    private val filters = createFilters()
    private val parser =
        com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser(
            multivariantPlaylist?.let { it.intercept(filters) }
                ?: HlsMultivariantPlaylist.EMPTY,
            mediaPlaylist
        )

    /**
     * Filters are appended in this order: range, reorder, flag transform.
     */
    private fun createFilters(): Array<(HlsMultivariantPlaylist) -> HlsMultivariantPlaylist> {
        return buildList<(HlsMultivariantPlaylist) -> HlsMultivariantPlaylist> {
            range?.let {
                // The range is used only when it starts at 0 or above and spans more than one
                // index, so 2..2 or -1..5 add no filter.
                if (0 <= it.first && it.first < it.last) {
                    add(VariantFilter2(it))
                }
            }
            when (isFeatureSupported(PlayerFeature.HLS_MANIFEST_REORDER, features)) {
                true -> if (reorderWindow > 0) {
                    add(VariantFilter(0, reorderWindow.toLong()))
                }
                else -> {}
            }
            when (isFeatureSupported(PlayerFeature.INDEPENDENT_SEGMENTS, features)) {
                true -> add(PlaylistFlagTransform())
                else -> {}
            }
        }.toTypedArray()
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: InputStream): HlsPlaylist {
        var m = parser.parse(uri, inputStream)
        m = when (m) {
            is HlsMultivariantPlaylist -> m.intercept(filters)
            is HlsMediaPlaylist -> {
                // The target duration is converted to milliseconds before the comparison. For
                // example, 10,000,000 us gives 10000; with durationThresholdUs 6000 and
                // targetDurationUs 12000, the copy receives msToUs(12000), which is 12,000,000.
                val d = Util.usToMs(m.targetDurationUs)
                if (durationThresholdUs > 0L && targetDurationUs > 0L) {
                    // Applies only when both options are positive and the playlist has no start
                    // offset.
                    if (m.startOffsetUs == C.TIME_UNSET && d > durationThresholdUs) {
                        m.copyWith(Util.msToUs(Math.max(d, targetDurationUs)))
                    } else m
                } else m
            }
            else -> m
        }
        return m
    }
}
