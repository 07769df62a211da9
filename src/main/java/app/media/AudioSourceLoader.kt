/*
 * Loads an AudioCloudSource into a Media, delivered as a Single. When cloudParams is set, a token
 * is requested and an AudioPlayRequest built from the source is handed to AudioTokenSourceLoader.
 * Otherwise the audio manifest is fetched directly, the start position may be swapped for a
 * play-history position, and the AudioInfo is turned into Media via loadMedia. Any other
 * MediaSource type gets the result of MediaLoader.ErrorLoaders.load().
 */
package app.media

import com.naver.prismplayer.api.AudioInfoUri
import com.naver.prismplayer.api.headerOf
import com.naver.prismplayer.api.requestAudioHistoryPositionMs
import com.naver.prismplayer.api.requestAudioManifest
import com.naver.prismplayer.api.audioplatform.AudioCloud2
import com.naver.prismplayer.api.audioplatform.DrmAudioPlayParams
import com.naver.prismplayer.api.audioplatform.loadMedia
import app.player.ErrorCode
import app.app.player.create
import app.util.PlaybackTimer
import app.app.util.ioToUiSingle
import logging.logi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
/**
 * [AudioCloudSource] 타입의 [MediaSource]를 처리하는 [MediaLoader] 구현체.
 */
class AudioSourceLoader : MediaLoader {

    companion object {
        private const val TAG = "AudioSourceLoader"
    }

    /**
     * The non-null assertion on cloudParams holds only because load calls this when cloudParams is
     * non-null. drmType is filled only when cloudParams is a DrmAudioPlayParams and is null for
     * any other kind. Each token emission creates a new AudioTokenSourceLoader, which does the
     * parsing and Media conversion.
     */
    private fun loadWithToken(source: AudioCloudSource, param: MediaLoader.LoadParams): Single<Media> {
        return AudioCloud2.requestToken(source.audioId, source.cloudParams!!, source.apiStage)
            .flatMap { token ->
                AudioTokenSourceLoader().load(
                    source = AudioPlayRequest(
                        audioId = source.audioId,
                        partnerKey = source.partnerKey,
                        token = token,
                        initialPositionMs = source.position,
                        drmInfo = source.drm,
                        analyticsParam = source.extraInfo,
                        historyParams = source.playHistory,
                        playbackSession = source.session,
                        apiStage = source.apiStage,
                        revision = source.revision,
                        drmType = (source.cloudParams as? DrmAudioPlayParams)?.drmType
                    ),
                    param = param
                )
            }
    }

    @Deprecated("AudioCloud 2.0 사용.")
    private fun loadLegacy(source: AudioCloudSource, param: MediaLoader.LoadParams): Single<Media> {
        // The headers built from partnerKey go with the manifest request. The AudioInfoUri chosen
        // by apiStage supplies the base URL and hmac for both the manifest and history requests,
        // and it is passed on to loadMedia.
        val headers = headerOf(source.partnerKey)

        val audioUri = AudioInfoUri.uriOf(source.apiStage)

        return requestAudioManifest(
            audioId = source.audioId,
            baseUrl = audioUri.sourceUri,
            hmac = audioUri.hmac,
            partnerKey = source.partnerKey,
            secret = source.secret,
            analyticsParam = source.session?.extraValue,
            headers = headers
        ).map {
            // The manifest result is paired with the source's initial position so later steps can
            // replace the position without losing the AudioInfo.
            if (it.result != null) {
                it.result to source.getInitialPosition()
            } else {
                // Throwing inside map makes the Single fail with this error, and the server
                // message is appended to the description.
                throw ErrorCode.DrmErrorCodes.Instance.create(
                    description = "'AudioInfo' must not be null. ${it.message}"
                )
            }
        }.subscribeOn(Schedulers.io())
            .let { targetSingle ->
                if (source.playHistory != null && source.playHistory?.startBySyncPosition == true && source.getInitialPosition() <= 0) {
                    // historyPosition 에 따라서 [initialPositionMs] 값을 조절한다.
                    targetSingle.zipWith(
                        requestAudioHistoryPositionMs(
                            baseUrl = audioUri.sourceUri,
                            hmac = audioUri.hmac,
                            contentsId = source.playHistory!!.contentsId,
                            extraValue = source.playHistory?.playHistoryId
                        ).subscribeOn(Schedulers.io())
                    ) { computed, after ->
                        computed.first to after
                    }
                } else {
                    // The manifest pair passes through unchanged when playHistory is absent, when
                    // startBySyncPosition is not true, or when the initial position is above zero,
                    // such as 5000 ms. In the sync branch, the zip keeps the AudioInfo and takes
                    // the position from the history request, and both requests run on the io
                    // scheduler.
                    targetSingle
                }
            }.map { (audioInfo, initialPositionMs) ->
                PlaybackTimer.instance.start("`AudioSource` to `Media`")
                logi(TAG, "load : audioInfo = $audioInfo initialPositionMs = $initialPositionMs")
                // The timer started here ends in doOnSuccess after ioToUiSingle, so it spans the
                // conversion and the hand-off to the UI scheduler.
                audioInfo.loadMedia(
                    audioCloudSource = source,
                    audioUri = audioUri,
                    initialPositionMs = initialPositionMs
                )
            }.ioToUiSingle()
            .doOnSuccess { PlaybackTimer.instance.end("`AudioSource` to `Media`") }
    }

    /**
     * Non-audio sources fail through the shared error loader. Audio sources take the legacy or
     * token path according to cloudParams.
     */
    override fun load(source: MediaSource, param: MediaLoader.LoadParams): Single<Media> {
        return if (source !is AudioCloudSource) {
            MediaLoader.ErrorLoaders.load()
        } else {
            // This null check is what lets loadWithToken assert cloudParams non-null.
            if (source.cloudParams == null) {
                // AudioCloud 1.0
                @Suppress("DEPRECATION")
                loadLegacy(source, param)
            } else {
                // AudioCloud 2.0
                loadWithToken(source, param)
            }
        }
    }
}
