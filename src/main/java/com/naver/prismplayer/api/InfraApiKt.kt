/*
 * Builds and sends requests to the VOD play-info, secure-key and live waiting/watching endpoints,
 * returning RxJava Singles that parse each body into a typed result. VOD play calls first resolve
 * a signed base URI with VodPlayUri.uriOf, append a path and query, and sign the GET with its
 * hmac. Each request goes through executeAsSingle, then a parser function object. The file also
 * wraps GsonPool for JSON conversion.
 */
@file:JvmName("InfraApiKt")

package com.naver.prismplayer.api

import com.naver.prismplayer.api.live.LiveWaitingResponse
import com.naver.prismplayer.api.live.LiveWatchingResponse
import com.naver.prismplayer.api.playinfo.PlayInfo
import com.naver.prismplayer.api.playinfo.dash.MPD
import feature.FeatureFlags
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.media.ApiConfig.ApiStage
import org.json.JSONObject
import app.player.Player
import app.util.HmacUri
import util.asciiPrintable
import util.buildUri as build
import util.ioToUiSingle
import util.observeOnUi
import util.subscribeOnIo
import app.util.toLanguageAndCountry

fun requestSecureVodKey(url: String): Single<String> {
    // ParseSecureVodKey reads data.value from the JSON body, and any JSONException becomes the
    // Single's error.
    return url.addPop().httpGet(tag = "VOD@SecureVodKey")
        .executeAsSingle()
        .map(ParseSecureVodKey)
        .ioToUiSingle()
}

/**
 * Success maps to (200, body) and an HttpException maps to (its code, its body), so ParseMpdResult
 * receives both outcomes; only an empty body fails with an UNKNOWN play API error.
 */
fun requestVodPlayApi3(
    videoId: String,
    key: String,
    serviceId: Int = Player.companion.config.serviceId,
    pid: String = Player.companion.config.pid,
    inKey: String? = null,
    countryCode: String? = null,
    contentId: String? = null,
    isPreview: Boolean = false,
    aeds: String? = null,
    region: String? = null,
    glad: Boolean = FeatureFlags.isGladEnabled(),
    locale: String? = Locale.getDefault().toLanguageAndCountry(),
    apiStage: ApiStage = ApiStage.RELEASE
): Single<MPD> {
    // A null from uriOf for this stage, version 3 and region yields a failed Single and sends no
    // request.
    return VodPlayUri.uriOf(apiStage, 3, region)?.let { hmacUri ->
        hmacUri.uri.build {
            // For videoId "abc" the path is v1/preview/abc or v1/playback/abc.
            appendEncodedPath(if (isPreview) "v1/preview/$videoId" else "v1/playback/$videoId")
            // drm is "Widevine" only when aeds is non-empty, so the two are sent together.
            asciiPrintable(
                "devt" to "neon_and",
                "key" to key,
                "sid" to serviceId,
                "pid" to pid,
                "adi" to inKey,
                "adu" to countryCode,
                "etd" to contentId,
                "drm" to if (aeds.isNullOrEmpty()) null else "Widevine",
                "aeds" to aeds,
                "lc" to locale
            )
        }.addPop().httpGet(
            Http.headers(extras = mapOf("Accept" to "application/xml")),
            hmacUri.hmac,
            tag = "VOD@PlayInfo3"
        ).executeAsSingle()
            .ioToUiSingle()
            .map(ToStatusAndBody)
            .onErrorResumeNext(ErrorToStatusResult)
            .map(ParseMpdResult)
    } ?: Single.error(UnsupportedOperationException())
}

fun requestVodPlayInfo(
    videoId: String,
    key: String,
    serviceId: Int = Player.companion.config.serviceId,
    pid: String = Player.companion.config.pid,
    inKey: String? = null,
    countryCode: String? = null,
    contentId: String? = null,
    prv: Boolean = false,
    aeds: String? = null,
    region: String? = null,
    oauth: Boolean = FeatureFlags.isGladEnabled(),
    locale: String? = Locale.getDefault().toLanguageAndCountry(),
    apiStage: ApiStage = ApiStage.RELEASE
): Single<PlayInfo> {
    // This is the same resolution as v3, but with API version 2.
    return VodPlayUri.uriOf(apiStage, 2, region)?.let { hmacUri ->
        hmacUri.uri.build {
            appendEncodedPath("vod/play/v2.0/$videoId")
            // prv is sent as "Y" or "N", and adt is sent as "glad" only when oauth is set. There
            // is no onErrorResumeNext here, so HTTP failures stay errors.
            asciiPrintable(
                "devt" to "neon_and",
                "key" to key,
                "sid" to serviceId,
                "pid" to pid,
                "adi" to inKey,
                "adu" to countryCode,
                "etd" to contentId,
                "prv" to if (prv) "Y" else "N",
                "drm" to if (aeds.isNullOrEmpty()) null else "Widevine",
                "aeds" to aeds,
                "adt" to if (oauth) "glad" else null,
                "lc" to locale
            )
        }.addPop().httpGet(
            Http.headers(extras = mapOf("Accept" to "application/json")),
            hmacUri.hmac,
            tag = "VOD@PlayInfo"
        ).executeAsSingle()
            .map(ParsePlayInfoResponse)
            .subscribeOnIo()
            .observeOnUi()
    } ?: Single.error(UnsupportedOperationException())
}

fun requestLiveWaiting(
    url: HmacUri,
    apiTimeoutMillis: Int = 15000
): Single<LiveWaitingResponse> {
    // apiTimeoutMillis (default 15000) sets the connect and read timeouts. The Rx timeout also
    // fails the whole Single with a TimeoutException after that time.
    return url.uri.addPop().let {
        it.httpGet(
            hmac = url.hmac,
            timeout = apiTimeoutMillis,
            readTimeout = apiTimeoutMillis,
            tag = "OLive@Waiting"
        )
            .executeAsSingle()
            .timeout(apiTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .map(ParseLiveWaitingResponse)
            .subscribeOnIo()
            .observeOnUi()
    }
}

/**
 * The request is returned unexecuted, and requestLiveWatchingSingle executes it.
 */
fun requestLiveWatching(
    url: HmacUri,
    first: Boolean,
    quality: String,
    playerType: String? = null,
    apiTimeoutMillis: Int = 15000
): HttpRequest {
    // first is written as bare true/false. JSONObject.quote escapes and quotes quality and
    // playerType, and a null playerType becomes "neon_and". For example, first=true with "720p"
    // gives {"first": true, "quality": "720p", ...}.
    return url.uri.addPop().httpPost(
        Http.headers(contentType = "application/json"),
        """
        |{
        |"first": $first,
        |"quality": ${JSONObject.quote(quality)},
        |"osType" : "ANDROID",
        |"playerType" : ${JSONObject.quote(playerType ?: "neon_and")}
        |}""".trimMargin(),
        url.hmac,
        timeout = apiTimeoutMillis,
        readTimeout = apiTimeoutMillis,
        tag = "Live@Watching"
    )
}

fun requestLiveWatchingSingle(
    url: HmacUri,
    first: Boolean,
    quality: String,
    playerType: String? = null,
    apiTimeoutMillis: Int = 15000
): Single<LiveWatchingResponse> {
    return requestLiveWatching(url, first, quality, playerType, apiTimeoutMillis)
        .executeAsSingle()
        .timeout(apiTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .map(ParseLiveWatchingResponse)
        .subscribeOnIo()
        .observeOnUi()
}

/**
 * The Type overload serves generic targets that a Class cannot express.
 */
fun <T> parseJson(
    json: String,
    type: Type
): T {
    return GsonPool.run { it.fromJson<T>(json, type) }
}

fun <T> parseJson(
    json: String,
    clazz: Class<T>
): T {
    return GsonPool.run { it.fromJson(json, clazz) }
}

fun toJson(src: Any, type: Type? = null): String {
    return GsonPool.run {
        // Without a type, Gson uses the runtime class of src, so the type arguments of a generic
        // object are lost.
        if (type != null) it.toJson(src, type) else it.toJson(src)
    }
}
