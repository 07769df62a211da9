/*
 * Fetches a playback or download token for an audio id from the audio cloud API, and decodes a
 * token into an AudioManifest2. requestToken turns the request type into a path, adds the params'
 * query string and a forwarding header, and signs the GET with the stage's HMAC. It then reads the
 * play token or the first download token from the JSON reply. Any failure, including an
 * unsupported params type, reaches the caller as an error Single.
 */
package com.naver.prismplayer.api.audioplatform

import android.util.Base64
import app.download.DownloadAudioParams
import app.download.DownloadDrmParams
import app.download.DownloadOptions
import app.media.MediaInfo
import app.util.NetworkUtil
import com.naver.prismplayer.api.AudioInfoUri
import com.naver.prismplayer.api.httpGet
import com.naver.prismplayer.api.parseJson
import io.reactivex.Single

object AudioCloud2 {
    const val NAME = "com.naver.audio2"

    /**
     * Falls back to "localhost" when the local IP address can't be found.
     */
    private fun getHeaders() = mapOf(
        "X-Forwarded-For" to (NetworkUtil.getLocalIpAddress() ?: "localhost")
    )
    
    /**
     * Returns null for any params type not listed, and requestToken turns that null into an
     * IllegalArgumentException Single.
     */
    private fun getUriPath(request: AudioCloudParams, audioId: String, download: Boolean): String? {
        val downloadPrefix = "audiocdownogwapp"
        val playPrefix = "audiocplayogwapp"
        val prefix = if (download) downloadPrefix else playPrefix
        return when (request) {
            is PdAudioPlayParams -> "$prefix/play/audio/${audioId}/audio/token"
            is HlsAudioPlayParams -> "$prefix/play/audio/${audioId}/hls/token"
            is DrmAudioPlayParams -> "$prefix/play/audio/${audioId}/drm/token"
            is DownloadAudioParams -> "$prefix/download/audios/${audioId}/audio/token"
            is DownloadDrmParams -> "$prefix/download/audios/${audioId}/drm/token"
            else -> null
        }
    }

    /**
     * The token is URL-safe Base64. The decoded bytes become a String in the platform default
     * charset, and that String is parsed as JSON.
     */
    fun parseToken(encryptedJson: String): AudioManifest2? = parseJson(String(Base64.decode(encryptedJson.toByteArray(), Base64.URL_SAFE)), AudioManifest2::class.java)

    fun requestToken(audioId: String, params: AudioCloudParams, apiStage: MediaInfo.Stage = MediaInfo.Stage.RELEASE): Single<String> {
        // Download options pick the download prefix and the DownloadTokenResponse shape. All other
        // params pick the play prefix and PlayTokenResponse.
        val download = params is DownloadOptions
        val uriPath = getUriPath(params, audioId, download)

        if (uriPath == null) {
            return Single.error(IllegalArgumentException("Failed to get uri path for '${params::class.java.simpleName}'."))
        }

        // The stage picks both the base URI and the HMAC key used to sign the request.
        val apiHmacUri = AudioInfoUri.uriOf(apiStage)
        val uri = apiHmacUri.uri
            .buildUpon()
            .appendEncodedPath(uriPath)
            .encodedQuery(params.toQueryString())
            .build()

        val headers = getHeaders()
        // Caching is off, so every call asks the server for a fresh token. throwOnFailure turns an
        // HTTP failure into an error.
        return uri.httpGet(headers = headers,
            hmac = apiHmacUri.hmac,
            throwOnFailure = true,
            useCache = false).executeAsSingle().map {
                if (download) {
                    val response = parseJson(it.body, DownloadTokenResponse::class.java)
                    // A reply with no result becomes a RuntimeException carrying the server's
                    // message, which Single.map passes on as an error.
                    val result = response.result ?: throw RuntimeException(response.message)
                    // Only the first download token is used. An empty list makes first() throw, so
                    // the Single fails.
                    result.downloadTokens.first().downloadToken
                } else {
                    val response = parseJson(it.body, PlayTokenResponse::class.java)
                    val result = response.result ?: throw RuntimeException(response.message)
                    result.playToken
                }
            }
    }
}
