/*
 * Turns a video request into Media through the VOD play-info API. A request without a source URL
 * first goes through the optional key loader, and the source it yields is loaded again; without a
 * key loader the request fails as invalid. Version 3 requests fetch an MPD and map it with
 * MPDUtil. Other versions fetch a PlayInfo and load media from it, and each path is timed under
 * its own label.
 */
package app.media

import app.util.PlaybackTimer
import com.naver.prismplayer.api.playinfo.PlayInfo
import com.naver.prismplayer.api.playinfo.dash.MPD
import com.naver.prismplayer.api.playinfo.dash.MPDUtil
import com.naver.prismplayer.api.requestVodPlayApi3
import com.naver.prismplayer.api.requestVodPlayInfo
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.player.DecoderErrorCodes
import app.player.PlayerException
import player.create
import player.reportError

class VodPlayInfoLoader @JvmOverloads constructor(private val inKeyLoader: KeyLoader? = null) : MediaLoader {
    override fun load(source: MediaSource, param: MediaLoader.LoadParams): Single<Media> {
        if (source !is VideoRequest) {
            return MediaLoader.ErrorLoaders.loadUnsupported()
        }
        // Both branches return, so past this point sourceUrl is non-null.
        val sourceUrl = source.sourceUrl ?: if (inKeyLoader != null) {
            PlaybackTimer.instance.start("`inKey`")
            return inKeyLoader.load(source).flatMap {
                PlaybackTimer.instance.end("`inKey`")
                load(it, param)
            }.doOnError(ErrorConsumer)
        } else {
            return MediaLoader.ErrorLoaders.loadInvalid("Need `inKey`")
        }

        // The label chosen here must match the one that MpdLogger or PlayInfoLogger ends, and they
        // end it only when the request succeeds.
        PlaybackTimer.instance.start(if (source.version == 3) "PlayInfoV3" else "PlayInfo")
        return if (source.version == 3) {
            requestVodPlayApi3(
                    source.id,
                    sourceUrl,
                    source.maxHeight,
                    playlistId = source.playlistId,
                    channelId = source.channelId,
                    title2 = source.title2,
                    isAutoplay = source.isAutoplay,
                    thumbnailUrl = source.thumbnailUrl,
                    region = source.region,
                    isLive = source.isLive,
                    apiStage = source.apiStage
            )
                    .doOnSuccess(MpdLogger)
                    .flatMap(MpdMediaMapper(source))

        } else {
            requestVodPlayInfo(
                    source.id,
                    sourceUrl,
                    source.maxHeight,
                    playlistId = source.playlistId,
                    channelId = source.channelId,
                    title2 = source.title2,
                    isAutoplay = source.isAutoplay,
                    thumbnailUrl = source.thumbnailUrl,
                    region = source.region,
                    isLive = source.isLive,
                    apiStage = source.apiStage
            )
                    .doOnSuccess(PlayInfoLogger)
                    .flatMap(PlayInfoMediaMapper(source))
        }
    }

    /**
     * Ends the PlayInfo timing when the non-version-3 request succeeds.
     */
    private object PlayInfoLogger : Consumer<PlayInfo> {
        override fun accept(t: PlayInfo) {
            PlaybackTimer.instance.end("PlayInfo")
        }
    }

    private class PlayInfoMediaMapper(val source: VideoRequest) : Function<PlayInfo, SingleSource<out Media>> {
        override fun apply(t: PlayInfo): SingleSource<out Media> {
            // Only this path passes the request's initial position; the MPD path loads without it.
            return t.loadMedia(source.getInitialPosition(), source.apiStage, source.region)
        }
    }

    private object MpdLogger : Consumer<MPD> {
        override fun accept(t: MPD) {
            PlaybackTimer.instance.end("PlayInfoV3")
        }
    }

    private class MpdMediaMapper(private val source: VideoRequest) : Function<MPD, SingleSource<out Media>> {
        override fun apply(t: MPD): SingleSource<out Media> {
            return MPDUtil.loadMedia(t, source.apiStage, source.region)
        }
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // A PlayerException is reported as it is; any other throwable is wrapped using the
            // video decoder error code, with the original kept as the cause.
            reportError(
                    if (t is PlayerException) t
                    else DecoderErrorCodes.VideoDecoderErrorCodes.Instance.code.create(cause = t)
            )
        }
    }
}
