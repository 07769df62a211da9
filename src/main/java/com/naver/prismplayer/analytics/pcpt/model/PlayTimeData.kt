package com.naver.prismplayer.analytics.pcpt.model

import com.naver.prismplayer.annotation.Exclude

/**
 * One play-time entry of a media session (PlayTimeAnalytics): what was watched per quality ([ql]), the ads
 * played ([adli]), the stream's cdn host and protocol ([prtc]: 3 HLS, 1 other), the last error code ([ec]),
 * the network ([ns]: 2 Wi-Fi, 1 mobile data), the user ([u]), screen and view mode codes, the media's
 * duration and how long the play API took (ms). The JSON names are the fields' own names; [callbackData] is
 * put beside them by [flatCallbackData].
 */
class PlayTimeData(
    val videoId: String,
    val serviceId: Int,
    val playType: String,
    val freeYn: String,
    @Exclude
    val callbackData: Map<String, String>?,
    val playTime: String
) {
    var adli: MutableList<AdInfo> = mutableListOf()
    var ql: MutableList<QualityInfo> = mutableListOf()
    var cdn: String = ""
    var prtc: Int = 0
    var ec: String = ""
    var ns: Int = 0
    var u: String? = null
    var sm: String? = null
    var vm: String? = null
    var duration: Long = 0
    var playApiTime: Long = 0

    fun markDuration(duration: Long) {
        this.duration = duration
    }

    fun markPlayApiTime(time: Long) {
        playApiTime = time
    }

    /** A copy with its own lists (and copies of their entries), so clearing this entry's lists keeps the copy's. */
    fun deepCopy(): PlayTimeData = PlayTimeData(videoId, serviceId, playType, freeYn, callbackData, playTime).also {
        it.adli = adli.mapTo(mutableListOf()) { ad -> ad.copy() }
        it.ql = ql.mapTo(mutableListOf()) { quality -> quality.deepCopy() }
        it.cdn = cdn
        it.prtc = prtc
        it.ec = ec
        it.ns = ns
        it.u = u
        it.sm = sm
        it.vm = vm
        it.duration = duration
        it.playApiTime = playApiTime
    }
}

/**
 * An ad played in a play-time session: its [type] (1 pre-roll, 2 mid-roll, 3 post-roll), [ads] = 1 when it
 * was skipped, [adl] = 1 when a reset cut it off.
 */
data class AdInfo(val type: Int, var ads: Int = 0, var adl: Int = 0)
