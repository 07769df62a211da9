/*
 * Loads audio media for a partner source by handing the wrapped base source to another loader and
 * adding to the result. The start position comes either from the server's play history or from the
 * source itself. The two are joined with zip, so the media is finished only when both have
 * arrived. The combiner then sets that position and attaches a media API built from the same HMAC
 * URI and the source's partner settings.
 */
package app.media

import app.util.HmacUri
import app.util.PlaybackTimer
import com.naver.prismplayer.api.AudioInfoUri
import com.naver.prismplayer.api.audioplatform.audioCloudMediaApiOf
import com.naver.prismplayer.api.requestAudioHistoryPositionMs
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import logging.Logger2

class AudioAnalyticsLoader(private val baseLoader: MediaLoader) : MediaLoader {
    override fun load(source: MediaSource, param: MediaLoader.LoadParams): Single<Media> {
        if (source !is PartnerMediaSource) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessage("Only 'AudioAnalyticsSource' is supported.")
        }

        val baseSource = source.baseSource

        // AudioPlayRequest 또는 AudioCloudSource는 처리하지 않음.(?)
        if (baseSource is AudioPlayRequest || baseSource is AudioCloudSource) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessage("Use '${baseSource.javaClass.simpleName}' directly without delegate.")
        }

        val hmacUri = AudioInfoUri.uriOf(source.apiStage)
        val playHistoryParams = source.playHistoryParams

        // History is requested only when sync is asked for and the source has no start of its own.
        // For example, startBySyncPosition true with a start of 0 queries the server, while a
        // start of 5000 ms is kept as it is. Null play history params also skip the request.
        val initialPosition = if (playHistoryParams?.startBySyncPosition == true && source.getInitialPosition() <= 0) {
            requestAudioHistoryPositionMs(
                hmacUri.sourceUri,
                hmacUri.hmac,
                playHistoryParams.contentsId,
                playHistoryParams.playHistoryId
            )
                    .subscribeOn(Schedulers.io())
        } else {
            Single.just(source.getInitialPosition())
        }

        PlaybackTimer.instance.start("`AudioAnalyticsSource` to `Media`")
        // If either the position or the base media fails, the zipped Single fails too.
        return Single.zip(
                initialPosition,
                baseLoader.load(baseSource, param),
                AudioMediaCombiner(hmacUri, source)
        )
    }

    private class AudioMediaCombiner(
        private val hmacUri: HmacUri,
        private val source: PartnerMediaSource
    ) : BiFunction<Long, Media, Media> {
        override fun apply(initialPosition: Long, media: Media): Media {
            Logger2.e(TAG, "load : initialPositionMs = $initialPosition")
            // Sets the resolved position and replaces the media API with one aimed at the same
            // stage as the history request.
            return media.toBuilder()
                    .initialPosition(initialPosition)
                    .mediaApi(
                            audioCloudMediaApiOf(
                                    hmacUri,
                                    source.partnerKey,
                                    source.playHistoryParams,
                                    source.drmTokenProvider,
                                    source.apiStage
                            )
                    )
                    .build()
        }
    }

    companion object {
        private const val TAG = "AudioAnalyticsSource"
    }
}
