/*
 * Turns a token-carrying AudioPlayRequest into Media. The token is parsed synchronously into a
 * manifest when load runs, and a parse failure or a missing manifest or AudioInfo becomes a failed
 * Single. It then overwrites the request's playbackSession with resolved audioId, cpContentId,
 * cpNo and region values. Finally it picks the start position, either the request's own or a
 * play-history position, and maps it to Media with loadMedia.
 */
package app.media

import com.naver.prismplayer.api.AudioInfoUri
import com.naver.prismplayer.api.requestAudioHistoryPositionMs
import com.naver.prismplayer.api.audioplatform.AudioCloud2
import com.naver.prismplayer.api.audioplatform.AudioInfo2
import com.naver.prismplayer.api.audioplatform.loadMedia
import app.player.ErrorCode
import app.player.PlayerException
import app.app.player.asSingle
import app.app.player.create
import app.util.PlaybackTimer
import logging.logi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
/**
 * [AudioPlayRequest] 타입의 [MediaSource]를 처리하는 [MediaLoader] 구현체.
 */
class AudioTokenSourceLoader : MediaLoader {
    companion object {
        private const val TAG = "AudioTokenSourceLoader"
    }

    /**
     * Each field takes the analytics value when it is non-empty, otherwise the AudioInfo value,
     * otherwise "". For example, an analytics cpNo of "" with an info cpNo of 12 yields "12",
     * while an analytics audioId of "A" wins over any info audioId.
     */
    private fun resolveParams(
        analyticsParam: AudioAnalyticsParam?,
        info: AudioInfo2
    ): Params {
        val audioId =
            if (analyticsParam?.audioId.isNullOrEmpty()) info.audioId
                ?: "" else analyticsParam?.audioId ?: ""
        val cpContentId =
            if (analyticsParam?.cpContentId.isNullOrEmpty()) info.cpContentId
                ?: "" else analyticsParam?.cpContentId ?: ""
        val cpNo =
            if (analyticsParam?.cpNo.isNullOrEmpty()) info.cpNo?.toString()
                ?: "" else analyticsParam?.cpNo ?: ""
        val region =
            if (analyticsParam?.region.isNullOrEmpty()) info.region ?: "" else analyticsParam?.region ?: ""

        return Params(audioId, cpContentId, cpNo, region)
    }

    override fun load(source: MediaSource, param: MediaLoader.LoadParams): Single<Media> {
        if (source !is AudioPlayRequest) {
            return MediaLoader.ErrorLoaders.load()
        }

        // A null parse result and a thrown error both end as a failed Single, not an exception
        // from load. A PlayerException keeps its own code, com.google.gson.JsonSyntaxException maps to DRM license code 3101,
        // and any other exception maps to decoder code 6100.
        val audioManifest2 = try {
            AudioCloud2.parseToken(source.token)
                ?: return ErrorCode.DrmErrorCodes.Instance.create(
                    description = "'AudioManifest2' must not be null."
                ).asSingle()
        } catch (e: Exception) {
            if (e is PlayerException) {
                return e.asSingle()
            }
            return (
                if (e is com.google.gson.JsonSyntaxException) ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes.code3101
                else ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.code6100
            ).create(cause = e).asSingle()
        }

        // A manifest without AudioInfo also ends as a failed Single instead of a thrown exception.
        val audioInfo = audioManifest2.audioInfo
            ?: return ErrorCode.DrmErrorCodes.Instance.create(
                description = "'AudioInfo' must not be null."
            ).asSingle()

        // This reads playbackSession before the next statement replaces it, so caller-supplied
        // values take priority.
        val loadParams = resolveParams(source.playbackSession, audioInfo)

        // An existing session is copied so that its other fields are kept. A null session is
        // replaced by a new one holding only the four resolved values. Because the source itself
        // is modified, loadMedia sees this session through audioCloudSource.
        source.playbackSession = (source.playbackSession
            ?.copy(
                audioId = loadParams.audioId,
                cpContentId = loadParams.cpContentId,
                cpNo = loadParams.cpNo,
                region = loadParams.region
            )
            ?: AudioAnalyticsParam(
                audioId = loadParams.audioId,
                cpContentId = loadParams.cpContentId,
                cpNo = loadParams.cpNo,
                region = loadParams.region
            ))

        val audioUri = AudioInfoUri.uriOf(source.apiStage)

        // The request's own position is the default. It is replaced by the history position only
        // when startBySyncPosition is true and the initial position is zero or less.
        var targetSingle = Single.just(source.getInitialPosition())

        if (source.historyParams != null && source.historyParams?.startBySyncPosition == true && source.getInitialPosition() <= 0) {
            // 재생 이력의 위치로 [initialPositionMs] 값을 대체한다.
            targetSingle = requestAudioHistoryPositionMs(
                baseUrl = audioUri.sourceUri,
                hmac = audioUri.hmac,
                contentsId = source.historyParams!!.contentsId,
                extraValue = source.historyParams?.playHistoryId
            ).subscribeOn(Schedulers.io())
        }

        // The timer starts when load is called, which can be before the returned Single is
        // subscribed.
        PlaybackTimer.instance.start("`AudioTokenSource` to `Media`")

        return targetSingle
            .map { initialPositionMs ->
                logi(TAG, "load : manifest = $audioManifest2 initialPositionMs = $initialPositionMs")
                // Negative positions, whether from the request or the history response, are
                // clamped. For example, -1 becomes 0.
                audioManifest2.loadMedia(
                    audioCloudSource = source,
                    audioUri = audioUri,
                    initialPositionMs = initialPositionMs.coerceAtLeast(0L)
                )
            }
    }

    /**
     * Holds the resolved analytics values, which are always non-null strings and fall back to ""
     * when neither source has a value.
     */
    private data class Params(
        val audioId: String,
        val cpContentId: String,
        val cpNo: String,
        val region: String
    )
}
