/*
 * Parses a viewer address once, at construction, into a string map of values taken from its host,
 * path and query, and exposes them through read-only properties such as type flags, ids, tracking
 * values, off-features and seek position. The type comes from a path segment, and content id,
 * viewer kind, path name and swipe availability all branch on it. The url can be rewritten later
 * by removing query keys or the sound off-feature; those calls also edit the map, but the map is
 * never parsed again. Parceling writes only the constructor values, so the map is rebuilt by
 * parsing again when the object is read back.
 */
package com.navercorp.android.selective.livecommerceviewer.data.common.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import extensions.appendSwipeId
import extensions.isNotBlankText
import extensions.safeToLong
import logging.AppLogger
import logging.DebugLogger
import calredex.viewer.model.LoginState
import com.navercorp.android.selective.livecommerceviewer.R
import urls.ShoppingLiveViewerUrl
import urls.UrlEncoder
import app.util.appendQueryParam
import util.appendQueryParams
import util.buildUri
import app.util.removeQueryParams
import app.calredex.viewer.Feature
import app.calredex.viewer.LcsReason
import app.calredex.viewer.RequestLcsInfo
import app.calredex.viewer.ServerType
import app.calredex.viewer.ViewerKind
import java.net.URLDecoder

/**
 * Each instance owns its map, and `url` is the only constructor value that changes after parsing.
 */
class CalreDexViewerRequestInfo @JvmOverloads constructor(
    var url: String,
    var standByImageUrl: String? = null,
    val prevUrl: String = "",
    var isEventViewer: Boolean? = false,
    var backgroundImageUrl: String? = null,
    var recommend: Boolean? = null,
    var recommendTooltip: String? = null,
    val isPreviewEnabled: Boolean = false,
    val vidForPreview: String? = null,
    val enterAnimation: Int = R.anim.enter_animation,
    val exitAnimation: Int = R.anim.exit_animation,
    val popEnterAnimation: Int = R.anim.pop_enter_animation,
    val popExitAnimation: Int = R.anim.pop_exit_animation,
    val enableAnim: Boolean = false
) : Parcelable {

    /**
     * This becomes true only when the path has a segment after "externals", and nothing resets it.
     * It is not parceled and is recomputed on read.
     */
    var externalServiceAttached = false
        private set

    /**
     * Holds the query keys plus "host", "serverPhase", "type", "liveId", "jalvoVanId",
     * "externalServiceId" and "referer". Query keys are stored after the path keys, so a query
     * `liveId=5` replaces the id taken from the path.
     */
    private val infoList = HashMap<String, String?>()

    /**
     * This block must stay below the property initializers. Otherwise `infoList` would still be
     * null when `parseUrl` writes to it.
     */
    init {
        parseUrl()
    }

    private val referer: String?
        get() = infoList["referer"]

    /**
     * This is one-shot. The first call returns true and strips the feature, so a second call on
     * the same instance returns false.
     */
    fun takeSoundOffFeature(): Boolean {
        val hasFeatureSound = hasOffFeature(Feature.FEATURE_SOUND)
        removeOffFeatureSound()
        return hasFeatureSound
    }

    /**
     * The check reads the map, but the new values are taken from the url's own repeated
     * `offFeature` parameters.
     */
    private fun removeOffFeatureSound() {
        val removeFeature = Feature.FEATURE_SOUND
        if (!hasOffFeature(removeFeature)) return

        val uri = Uri.parse(url)
        val newOffFeatureValues = uri.getQueryParameters("offFeature")
            .toMutableList()
            .apply { remove(removeFeature.value) }
        // Rebuilds the query in its original key order. For example,
        // `?offFeature=sound&offFeature=swipe&x=1` becomes `?offFeature=swipe&x=1`. If no values
        // remain, the `offFeature` key disappears.
        val newUri = uri.buildUpon().clearQuery().apply {
            uri.queryParameterNames.forEach { key ->
                if (key == "offFeature") {
                    appendQueryParams(*newOffFeatureValues.map { key to it }.toTypedArray())
                } else {
                    // Only the first value of each other repeated key is passed on.
                    appendQueryParam(key, uri.getQueryParameter(key))
                }
            }
        }
            .build()
        url = newUri.toString()
        infoList["offFeature"] = newOffFeatureValues.joinToString(LIST_SEPARATOR)
    }

    fun putReferer(prevUrl: String) {
        // A blank `prevUrl` leaves any `referer` already in the map, such as one taken from the
        // query.
        if (!prevUrl.isBlank()) infoList["referer"] = prevUrl
    }

    private fun putLiveId(liveId: String?) {
        infoList["liveId"] = liveId
    }

    private fun putJalvoVanId(jalvoVanId: String?) {
        infoList["jalvoVanId"] = jalvoVanId
    }

    private fun applyExternalService(serviceUuid: String) {
        externalServiceAttached = true
        infoList["externalServiceId"] = serviceUuid
        // Besides the local state, this writes the id into the shared SDK configs. Every
        // construction whose path names an external service does this, including construction from
        // a parcel.
        CalreDexViewerSdkConfigsManager.setExternalServiceId(serviceUuid)
    }

    private fun parseUrl() {
        var uri: Uri? = null
        try {
            // url is parsed as given. Query values are decoded when they are read.
            uri = Uri.parse(url)
            infoList["host"] = uri.host
            // Stored as a string in the map and turned back into a `ServerType` by `serverPhase`.
            infoList["serverPhase"] = ServerType.Companion.fromHost(uri.host.orEmpty())

            // Every segment is scanned, so the last of lives, replays or shortclips decides the
            // type. The id is always the last path segment, not the segment after the keyword. For
            // example, `/lives/123` gives type live with liveId "123".
            uri.pathSegments.let { segments ->
                segments.forEach { segment ->
                    when (segment) {
                        PATH_LIVES -> {
                            infoList["type"] = ViewerKind.LIVE.viewerType
                            putLiveId(uri.lastPathSegment)
                        }

                        PATH_REPLAYS -> {
                            infoList["type"] = ViewerKind.REPLAY.viewerType
                            putLiveId(uri.lastPathSegment)
                        }

                        PATH_SHORT_CLIPS -> {
                            infoList["type"] = ViewerKind.SHORT_CLIP.viewerType
                            putJalvoVanId(uri.lastPathSegment)
                        }
                    }
                }

                // The segment after "externals" is the external service id.
                for ((index, segment) in segments.withIndex()) {
                    val nextIndex = index.inc()
                    if (segment == PATH_EXTERNALS) {
                        // If "externals" is the last segment, this index is out of range and the
                        // catch below takes over.
                        applyExternalService(segments[nextIndex])
                    }
                }
            }

            // Android decodes the values here. A repeated key is joined with ", ", so `a=1&a=2` is
            // stored as "1, 2".
            uri.queryParameterNames.forEach { key ->
                uri.getQueryParameters(key).let { values ->
                    infoList[key] = if (values.size == 1) {
                        values[0]
                    } else {
                        values.joinToString(LIST_SEPARATOR)
                    }
                }
            }
            DebugLogger.log(TAG, "url:$url")
            infoList.forEach { (key, value) ->
                DebugLogger.log(TAG, "key=$key, value=$value")
            }
            DebugLogger.log(TAG, "/////////////")
            // This runs after the query loop, so a non-blank `prevUrl` overrides a `referer` query
            // value.
            putReferer(prevUrl)
        } catch (e: Throwable) {
            AppLogger.logError(TAG, "LiveUrlParser > 파싱에러, url=$url", e)
            val liveId = uri?.lastPathSegment ?: ""
            infoList["liveId"] = liveId
        }
    }

    /**
     * Both values are URL-encoded. When `isFirst` is false the `e` value stays "", giving
     * `m?u=<encoded url>&e=&EOU`.
     */
    fun buildEventUrl(isFirst: Boolean): String {
        val encodedUrl = UrlEncoder.encodeValue(url)
        var encodeReferer: String? = ""
        if (isFirst) {
            encodeReferer = UrlEncoder.encodeValue(referer.orEmpty())
        }
        return "m?u=${encodedUrl}&e=${encodeReferer}&EOU"
    }

    /**
     * The raw referer is always passed, but the event URL carries it only for `PAGE_SELECTED`.
     */
    fun createRequest(reason: LcsReason): RequestLcsInfo {
        return RequestLcsInfo(
            url,
            referer,
            prevUrl,
            buildEventUrl(reason == LcsReason.PAGE_SELECTED),
            reason
        )
    }

    /**
     * Removes each key from the url's query and from the map. Path-derived keys such as "liveId"
     * are dropped from the map even though the url path keeps them.
     */
    fun removeQueryKeys(vararg keyList: String) {
        url = Uri.parse(url).removeQueryParams(*keyList).toString()
        keyList.forEach(::removeInfo)
    }

    val typeName: String
        get() = infoList["type"].orEmpty()

    val typeInfo: String
        get() = when {
            isLive -> "type:$typeName liveId:$liveId viewerRequestInfo:$this"
            isReplay -> "type:$typeName liveId:$liveId viewerRequestInfo:$this"
            isJalvoVanType -> "type:$typeName jalvoVanId:$jalvoVanId viewerRequestInfo:$this"
            else -> "viewer info null"
        }

    /** The request as a log line ([typeInfo]); the overlay PIP's controller and view model log it. */
    fun toLogString(): String = typeInfo

    val logInfo: String
        get() = typeInfo

    /**
     * `from`, `tr` and `srk` are copied only when present in the map.
     */
    fun getLiveEndUrl(liveId: Long): String {
        return Uri.parse(ShoppingLiveViewerUrl.getLiveEndUrl(liveId))
            .buildUri {
                infoList["from"]?.let { appendQueryParameter("from", it) }
                infoList["tr"]?.let { appendQueryParameter("tr", it) }
                infoList["srk"]?.let { appendQueryParameter("srk", it) }
            }
            .toString()
    }

    /**
     * Both urls must be non-empty, and content id, type name and server phase must all match. Two
     * addresses of unknown type both have contentId 0 and typeName "", so they compare equal when
     * their server phases match.
     */
    fun isSameContent(other: CalreDexViewerRequestInfo?): Boolean {
        return when {
            url.length == 0 -> false
            other == null -> false
            other.url.length == 0 -> false
            contentId != other.contentId -> false
            typeName != other.typeName -> false
            serverPhase != other.serverPhase -> false
            else -> true
        }
    }

    /**
     * The value is split on ", ", and a feature counts only on an exact match with its value.
     */
    fun hasOffFeature(feature: Feature): Boolean {
        val offFeatureList = infoList["offFeature"]?.split(LIST_SEPARATOR)

        return if (offFeatureList != null) offFeatureList.contains(feature.value) else false
    }

    val isContentLayerOff: Boolean
        get() = hasOffFeature(Feature.FEATURE_CONTENT_LAYER) ||
                hasOffFeature(Feature.FEATURE_CONTENT_LAYER_RIGHT)

    /**
     * Live and replay are always swipeable. A short clip is blocked only when swipe is off and the
     * content layer is off too; `offFeature=swipe` alone still gives true. Any other type gives
     * false.
     */
    val isSwipeAvailable: Boolean
        get() = run {
            val offSwipe = hasOffFeature(Feature.FEATURE_SWIPE)
            val isLayerOn = !isContentLayerOff

            isLive
                    || isReplay
                    || isJalvoVanType && !offSwipe
                    || isJalvoVanType && isLayerOn
        }

    /**
     * True only for live or replay when the query value parses as true (case-insensitive "true").
     */
    val isLandscape: Boolean
        get() = (isLive || isReplay) && infoList["isLandscape"]?.toBoolean() ?: false

    /**
     * "720p" gives 720, "720" gives 720, and "p" alone stays "p" and gives null. A non-number also
     * gives null.
     */
    val resolution: Int?
        get() {
            return infoList["resolution"]?.run {
                val lastIndex = this.lastIndex
                // Drops a trailing 'p' before parsing the number.
                val stringResolution = if (lastOrNull() == 'p' && lastIndex >= 1) {
                    substring(0, lastIndex)
                } else {
                    this
                }
                stringResolution.toIntOrNull()
            }
        }

    /**
     * Unknown types give 0, which `isEmptyContent` and `isSameContent` rely on.
     */
    val contentId: Long
        get() = when {
            isLive -> liveId
            isReplay -> liveId
            isJalvoVanType -> jalvoVanId
            else -> 0L
        }

    val liveId: Long
        get() = infoList["liveId"].safeToLong()

    val jalvoVanId: Long
        get() = infoList["jalvoVanId"].safeToLong()

    /**
     * This reads the query key "jalvovanId", which is separate from the path-derived jalvoVanId.
     */
    val jalvoVanIdValue: Long
        get() = infoList["jalvovanId"].safeToLong()

    /**
     * The url is built from the query `jalvovanId`; the path id is not used. When that value is 0,
     * this is null.
     */
    val jalvoVanUrl: String?
        get() = run {
            val jalvoVanId = jalvoVanIdValue
            if (jalvoVanId == 0L) null
            else ShoppingLiveViewerUrl.getJalvoVanUrl(jalvoVanId).appendSwipeId(this)
        }

    /**
     * True when the query names a clip and this request is not itself a short clip.
     */
    val isJalvoVanPlayable: Boolean
        get() = jalvoVanIdValue != 0L && !isJalvoVanType

    val serialNumber: String?
        get() = infoList["sn"]

    val index: Int?
        get() = infoList["index"]?.toIntOrNull()

    /** [index], as the replay's highlight index reads it: the highlight the viewer was opened at. */
    val indexArg: Int?
        get() = index

    /** Logs an event of this page ([event]: what happened, e.g. "index" = seeked to the requested highlight). */
    fun logEvent(event: String) = AppLogger.log(TAG, "$typeInfo > $event")

    /**
     * A missing or non-numeric `t` gives 0.
     */
    val seekPosition: Long
        get() = kotlin.runCatching {
            infoList["t"]?.toLongOrNull() ?: 0L
        }.getOrElse { 0L }

    /**
     * Live requests never report a seek position, whatever `t` holds.
     */
    val hasSeekPosition: Boolean
        get() = !isLive && seekPosition != 0L

    val from: String?
        get() = infoList["from"]

    val swipe: String?
        get() = infoList["swipe"]

    /** The same value under the name the view models read (getTr() in Java). */
    val tr: String get() = tr2

    /** The preview's video and whether this request is a preview, under the replay viewer's names. */
    val previewVid: String? get() = vidForPreview

    val isPreview: Boolean get() = isPreviewEnabled

    // The request under the replay viewer's names.
    val standbyImageUrl: String? get() = standByImageUrl

    /** The broadcast's description the page address carries, shown until the broadcast is loaded. */
    val description: String? get() = infoList["description"]

    /** The viewer was opened from a short clip (the address names the clip to go back to). */
    val isFromJalvoVan: Boolean get() = isJalvoVanPlayable

    val viewerId: Long get() = contentId

    val isLandscapeRequested: Boolean get() = isLandscape

    fun removeQueryParameter(key: String) = removeQueryKeys(key)

    val debugInfo: String get() = typeInfo

    /** The request turns the sound off (offFeature=sound). */
    val isMuted: Boolean get() = hasOffFeature(Feature.FEATURE_SOUND)

    /**
     * A request for [url] (a short clip) made by a viewer's way back to it: the entry values go along as query
     * parameters of their names.
     */
    constructor(
        url: String,
        inflow: String,
        transition: String,
        page: String,
        referer: String,
        isBackToJalvoVan: Boolean,
    ) : this(
        Uri.parse(url).buildUpon()
            .appendQueryParameter("inflow", inflow)
            .appendQueryParameter("transition", transition)
            .appendQueryParameter("page", page)
            .appendQueryParameter("referer", referer)
            .appendQueryParameter("isBackToJalvoVan", isBackToJalvoVan.toString())
            .build().toString()
    )

    /**
     * Resolution order: the query `tr` (even if empty), then a non-empty SDK config tr, then the
     * type's default, which is also logged.
     */
    val tr2: String
        get() = infoList["tr"] ?: CalreDexViewerSdkConfigsManager.configs?.tr?.takeIf { it.isNotEmpty() } ?: run {
            val errorType = typeName
            val errorInfoList = infoList["tr"]
            val defaultTr = ViewerKind.getDefaultTr(typeName)
            AppLogger.log(
                TAG,
                "CalreDexViewerRequestInfo > getTr() : getType()=$errorType, infoList[CalreDexViewerConstants.TR]=$errorInfoList, CalreDexViewerType.getDefaultTr(getType())=$defaultTr"
            )
            defaultTr
        }

    val latency: String?
        get() = infoList["latency"]

    val searchKey: String
        get() = infoList["srk"].orEmpty()

    val commentNo: String
        get() = infoList["sCommentNo"].orEmpty()

    val externalServiceId: String
        get() = infoList["externalServiceId"].orEmpty()

    /**
     * Short clips and unknown types both map to the lives path.
     */
    val pathName: String
        get() = when {
            isLive -> PATH_LIVES
            isReplay -> PATH_REPLAYS
            else -> PATH_LIVES
        }

    val eventAttribute: String?
        get() = infoList["ea"]

    val fm: String?
        get() = infoList["fm"]

    val esunValue: String
        get() = infoList["esun"] ?: ""

    val esugValue: String
        get() = infoList["esug"] ?: ""

    val esukValue: String
        get() = infoList["esuk"] ?: ""

    val esuaValue: String
        get() = infoList["esua"] ?: ""

    /**
     * Built from `type2` and `contentId`, so an unknown type uses LIVE with id 0.
     */
    val productModuleName: String get() = "PRODUCT_MODULE_${type2.name}_${contentId}"

    /**
     * True if any of `fm`, `sn` or `ea` passes `isNotBlankText`.
     */
    fun hasTrackingId(): Boolean {
        return fm.isNotBlankText() || serialNumber.isNotBlankText() || eventAttribute.isNotBlankText()
    }

    /**
     * The type flags read one map entry, so at most one of live, replay and short clip is true.
     */
    val isLive: Boolean
        get() = infoList["type"] == ViewerKind.LIVE.viewerType

    val isReplay: Boolean
        get() = infoList["type"] == ViewerKind.REPLAY.viewerType

    val isLiveOrReplay: Boolean
        get() = isLive || isReplay

    /** The broadcast's lounge page (the lounge view model's lounge URL). */
    val loungeLink: String
        get() = urls.UrlUtils.getLoungeUrl(liveId)

    /** The request names no content (its url is blank): the replay product modal shows no tip then. */
    fun isEmpty(): Boolean = url.isBlank()

    /** [loungeLink] under the name the live lounge and product view models read it by. */
    val loungeTitle: String
        get() = loungeLink

    val isJalvoVanType: Boolean
        get() = infoList["type"] == ViewerKind.SHORT_CLIP.viewerType

    /**
     * True for a blank url or for any request whose type yields contentId 0.
     */
    val isEmptyContent: Boolean
        get() = url.isBlank() || contentId == 0L

    fun removeInfo(key: String) {
        infoList.remove(key)
    }

    /**
     * Only the exact string "true" counts.
     */
    val isWebview: Boolean
        get() = infoList[PARAM_WEBVIEW] == "true"

    /**
     * Only exact "true" and "false" map to states. A missing or other value gives EMPTY.
     */
    val notification: LoginState
        get() = infoList["noti"]?.let {
            when (it) {
                "true" -> LoginState.TRUE
                "false" -> LoginState.FALSE
                else -> LoginState.EMPTY
            }
        } ?: LoginState.EMPTY

    /**
     * Unknown types fall back to LIVE.
     */
    val type2: ViewerKind
        get() = when {
            isLive -> ViewerKind.LIVE
            isReplay -> ViewerKind.REPLAY
            isJalvoVanType -> ViewerKind.SHORT_CLIP
            else -> ViewerKind.LIVE
        }

    val isReplayType: Boolean
        get() = isReplay

    /** [type2] under the name the product modal reads it by. */
    val viewerKind: ViewerKind
        get() = type2

    /** [type2] under the name the product view models read it by (the rows' viewer kind). */
    val viewerType: ViewerKind
        get() = type2

    val isJalvoVanReady: Boolean
        get() = isJalvoVanPlayable

    val serverPhase: ServerType
        get() = ServerType.Companion.fromName(infoList["serverPhase"])

    /**
     * `typeInfo` and the log lines embed this text, so it carries the whole parsed map.
     */
    override fun toString(): String {
        return "url=$url, infoList=$infoList, standByImageUrl=$standByImageUrl, prevUrl=$prevUrl, isEventViewer=$isEventViewer"
    }

    /**
     * The write order must match `createFromParcel` field for field. The map, referer and
     * external-service flag are not written; only the url is, and it is parsed again on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(standByImageUrl)
        dest.writeString(prevUrl)
        // A null Boolean is written as a single 0. A non-null one is written as 1 followed by its
        // value, so true becomes 1, 1.
        isEventViewer.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeString(backgroundImageUrl)
        recommend.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeString(recommendTooltip)
        dest.writeInt(if (isPreviewEnabled) 1 else 0)
        dest.writeString(vidForPreview)
        dest.writeInt(enterAnimation)
        dest.writeInt(exitAnimation)
        dest.writeInt(popEnterAnimation)
        dest.writeInt(popExitAnimation)
        dest.writeInt(if (enableAnim) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val PATH_LIVES = "lives"
        const val PATH_REPLAYS = "replays"
        const val PATH_SHORT_CLIPS = "shortclips"

        private const val PARAM_WEBVIEW = "webview"
        const val PATH_EXTERNALS = "externals"

        private const val LIST_SEPARATOR = ", "

        private val TAG = CalreDexViewerRequestInfo::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<CalreDexViewerRequestInfo> = object : Parcelable.Creator<CalreDexViewerRequestInfo> {
            // Reads in write order, and each nullable Boolean reads its flag before its value.
            // Constructing re-runs `parseUrl`, with its config side effect. A referer set by
            // `putReferer` comes back only from `prevUrl`.
            override fun createFromParcel(parcel: Parcel) = CalreDexViewerRequestInfo(
                url = parcel.readString()!!,
                standByImageUrl = parcel.readString(),
                prevUrl = parcel.readString()!!,
                isEventViewer = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                backgroundImageUrl = parcel.readString(),
                recommend = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                recommendTooltip = parcel.readString(),
                isPreviewEnabled = parcel.readInt() != 0,
                vidForPreview = parcel.readString(),
                enterAnimation = parcel.readInt(),
                exitAnimation = parcel.readInt(),
                popEnterAnimation = parcel.readInt(),
                popExitAnimation = parcel.readInt(),
                enableAnim = parcel.readInt() != 0
            )

            // Array creation for the Parcelable contract.
            override fun newArray(size: Int) = arrayOfNulls<CalreDexViewerRequestInfo?>(size)
        }

    }

}
