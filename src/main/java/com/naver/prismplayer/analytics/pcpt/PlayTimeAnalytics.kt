/*
 * Collects watch statistics for one playback from player callbacks and posts them as a
 * form-encoded report to the uri of the media's pt entry. onInit builds a PlayTimeData only when
 * the media has a video id and a pt entry with a uri, and every marker below does nothing while it
 * is null. The current quality segment lives in qualityInfo and the current ad in adInfo; they are
 * moved into the ql and adli lists when a new one starts, an ad ends, or a report is sent. sendPT
 * runs on reset and on FINISHED, is blocked by the per-tid cache flag and by sendingInProgress,
 * and clears both lists after copying them so a later call does not send them again.
 */
package com.naver.prismplayer.analytics.pcpt

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import app.media.ApiConfig as MediaInfo
import app.media.StreamType

import analytics2.EventSnippet
import analytics2.PlayerListener
import analytics2.QoeStateCache

import ads.AdEvent

import com.google.gson.GsonBuilder
import com.naver.prismplayer.analytics.pcpt.model.AdInfo
import com.naver.prismplayer.analytics.pcpt.model.PctModelWrapper
import com.naver.prismplayer.analytics.pcpt.model.PlayTime
import com.naver.prismplayer.analytics.pcpt.model.PlayTimeData
import com.naver.prismplayer.analytics.pcpt.model.QualityInfo
import com.naver.prismplayer.analytics.pcpt.model.flatCallbackData
import com.naver.prismplayer.api.Http
import com.naver.prismplayer.api.addPop
import com.naver.prismplayer.api.strategy.GsonExclusionStrategy

import app.player.Player.companion as Player
import app.player.Player.PlayerState
import app.player.PlayerException

import app.util.isMobileDataConnected
import app.util.isWifiConnected
import util.ioToUiSingle

import logging.Logger2 as Logger

import java.text.SimpleDateFormat
import java.util.Locale

class PlayTimeAnalytics(
    private val context: Context,
    private val sid: Int
) : PlayerListener {
    private var apiInfo: MediaInfo.UriDetail? = null
    private var playTimeData: PlayTimeData? = null

    private var adInfo: AdInfo? = null
    private var qualityInfo: QualityInfo? = null

    /**
     * Minimum summed watch time a report needs, taken from offsetMs of the pt entry; 0 when there
     * is no entry or no offset.
     */
    private val ptThresholdMs: Long
        get() {
            return apiInfo?.offsetMs.takeIf { it != null } ?: 0
        }

    private var serviceId: Int = sid
    private var videoId: String? = null
    /**
     * qualityStopWatch spans quality-change start to completion and bufferingStopWatch spans a
     * rebuffer; a tok() result is recorded only when it is above zero.
     */
    private val qualityStopWatch = StatStopWatch()
    private val bufferingStopWatch = StatStopWatch()

    /**
     * Name of the latest quality track; it names a QualityInfo created on resume when none exists,
     * and fills an empty name when a segment is archived.
     */
    private var lastQualityName: String = ""
    /**
     * Set before a post and cleared on its success or error, or on the threshold and empty-list
     * branches; while set, further sendPT calls return at once.
     */
    private var sendingInProgress = false

    /**
     * Marks Int parameters meant to hold an AdType value; it is kept in source only, so nothing
     * checks it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    private annotation class AdTypeDef

    private object AdType {
        const val PRE_AD = 1
        const val MID_AD = 2
        const val POST_AD = 3
    }

    override fun onInit(eventSnippet: EventSnippet) {
        Logger.debug(TAG, "onInit")
        setUp(eventSnippet)
    }

    override fun onReset(eventSnippet: EventSnippet) {
        Logger.debug(TAG, "onReset")
        // A reset during an ad flags the open ad with adl = 1 before the report archives it.
        if (eventSnippet.isAd) {
            adInfo?.adl = 1
        }
        sendPT(eventSnippet)
    }

    override fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onSeekStarted : ad stream. skip.")
            return
        }
        Logger.debug(TAG, "onSeekStarted")
    }

    override fun onSeekFinished(eventSnippet: EventSnippet, positionMs: Long) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onSeekFinished : ad stream. skip.")
            return
        }
        Logger.debug(TAG, "onSeekFinished")
        val playTimeData = playTimeData ?: return
        val qualityInfo = this.qualityInfo ?: return
        // A seekPosition of -1 or less means there is none; milliseconds are cut to whole seconds,
        // so 65432 ms becomes 65.
        if (eventSnippet.seekPosition > -1) {
            qualityInfo.markSeekingPoint((eventSnippet.seekPosition / 1000).toInt())
            Logger.debug(TAG, "onSeekFinished seek point : ${qualityInfo.sp}")
        }
    }

    override fun onRenderedFirstFrame(eventSnippet: EventSnippet) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onRenderedFirstFrame : ad stream. skip.")
            return
        }

        Logger.debug(TAG, "onRenderedFirstFrame")
        if (eventSnippet.duration > 0) {
            markDuration(eventSnippet.duration)
        }
    }

    override fun onAdEvent(eventSnippet: EventSnippet, adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                // Any phase value other than pre, mid or post, or a missing one, leaves adInfo as
                // it is.
                val adSchedulePhaseRoll = adEvent.extras["adSchedulePhaseRoll"] as String?
                when (adSchedulePhaseRoll) {
                    "pre" -> newAdStart(AdType.PRE_AD)
                    "mid" -> newAdStart(AdType.MID_AD)
                    "post" -> newAdStart(AdType.POST_AD)
                }
            }
            AdEvent.AdEventType.SKIPPED -> {
                // A skip sets ads = 1 first; both skip and completion then move the open ad into
                // adli.
                adInfo?.ads = 1
                addAdInfo()
            }
            AdEvent.AdEventType.COMPLETED -> {
                addAdInfo()
            }
            else -> {}
        }
    }

    override fun onBufferingStarted(eventSnippet: EventSnippet, isRebuffering: Boolean) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onBufferingStarted : ad stream. skip.")
            return
        }

        // Only rebuffering is counted, so the initial buffering before playback does not change bc
        // or bt.
        if (!isRebuffering) {
            Logger.debug(TAG, "onBufferingStarted : is not rebuffering. skip.")
            return
        }

        val playTimeData = playTimeData ?: return
        val qualityInfo = this.qualityInfo ?: return

        // The count rises on start, while the time is added only when the matching completion
        // arrives.
        bufferingStopWatch.tik()
        qualityInfo.markBufferingCount()
        Logger.debug(TAG, "onBufferingStarted buffering count : ${qualityInfo.bc}")
    }

    override fun onBufferingCompleted(eventSnippet: EventSnippet, isRebuffering: Boolean) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onBufferingCompleted : ad stream. skip.")
            return
        }

        if (!isRebuffering) {
            Logger.debug(TAG, "onBufferingCompleted : is not rebuffering. skip.")
            return
        }

        val playTimeData = playTimeData ?: return
        val qualityInfo = this.qualityInfo ?: return

        val buf = bufferingStopWatch.tok()
        if (buf > 0) {
            qualityInfo.markBufferingTime(buf)
            Logger.debug(TAG, "onBufferingCompleted total time : ${qualityInfo.bt}")
        }
    }

    override fun onBufferingError(eventSnippet: EventSnippet, isRebuffering: Boolean, error: PlayerException?) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onBufferingError : ad stream. skip.")
            return
        }
        Logger.debug(TAG, "onBufferingError : ${error?.codeString}")
        markErrorCode(error?.codeString)
    }

    override fun onQualityChangeStarted(eventSnippet: EventSnippet) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onQualityChangeStarted : ad stream. skip.")
            return
        }

        // a missing stream or missing play time data both end in the error log below
        eventSnippet.streamSource?.run {
            playTimeData ?: return@run null
            // The timer starts before the name check, so a switch back to the same quality name is
            // also timed.
            qualityStopWatch.tik()

            markCdn(uri)
            markProtocol(protocol == StreamType.HLS)

            val qualityName = track.name
            // A name equal to the current segment's, ignoring case, keeps adding to that segment;
            // any other name archives the current one with its watch time and opens a new one.
            if (qualityName.equals(qualityInfo?.qualityName, ignoreCase = true)) {
                Logger.debug(TAG, "onQualityChangeStarted : already exist. append to that.")
            } else {
                addQualityInfo()
                Logger.debug(TAG, "onQualityChangeStarted : $qualityName")
                qualityInfo = QualityInfo(qualityName)
            }
            lastQualityName = qualityName
            // Returning Unit makes the run block non-null, so the error log after the elvis runs
            // only when the stream or play time data is missing.
            Unit
        } ?: Logger.debug(TAG, "onQualityChangeStarted : error!! empty stream!!")
    }

    override fun onQualityChangeCompleted(eventSnippet: EventSnippet) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onQualityChangeCompleted : ad stream. skip.")
            return
        }

        val playTimeData = playTimeData ?: return
        val qil = qualityStopWatch.tok()
        if (qil > 0) {
            qualityInfo?.markQualityChangedTime(qil)
            Logger.debug(TAG, "onQualityChangeCompleted qit : $qil")
        }
    }

    override fun onQualityChangeError(eventSnippet: EventSnippet, error: PlayerException?) {
        if (eventSnippet.isAd) {
            Logger.debug(TAG, "onQualityChangeError : ad stream. skip.")
            return
        }
        Logger.debug(TAG, "onQualityChangeError : ${error?.codeString}")
        markErrorCode(error?.codeString)
    }

    override fun onScreenModeChanged(eventSnippet: EventSnippet) {
        markScreenMode(eventSnippet)
    }

    override fun onViewModeChanged(eventSnippet: EventSnippet) {
        markViewMode(eventSnippet)
    }

    override fun onLoadError(eventSnippet: EventSnippet, error: PlayerException?) {
        Logger.debug(TAG, "onLoadError : ${error?.codeString}")
    }

    override fun onPlayerStateChanged(eventSnippet: EventSnippet, state: PlayerState, error: PlayerException?) {
        Logger.debug(TAG, "onPlayerStateChanged : $state, error : ${error?.codeString}")
        // PLAYING restarts the content watch clock, FINISHED sends the report, and every other
        // state adds the time watched so far to the current segment.
        when (state) {
            PlayerState.PLAYING -> {
                if (!eventSnippet.isAd) {
                    restartWatchTime()
                }
            }
            PlayerState.FINISHED -> {
                sendPT(eventSnippet)
            }
            else -> {
                markWatchTime()
            }
        }
    }

    override fun onPlayerError(eventSnippet: EventSnippet, error: PlayerException?) {
        Logger.debug(TAG, "onPlayerError")
        markErrorCode(error?.codeString)
    }

    private fun setUp(eventSnippet: EventSnippet) {
        // All per-media state is cleared first, so a listener reused for new media never carries
        // the previous media's numbers.
        playTimeData = null
        adInfo = null
        qualityInfo = null
        lastQualityName = ""
        videoId = null
        apiInfo = null
        serviceId = sid

        eventSnippet.media.takeIf { it != null }?.apply {
            videoId = mediaMeta.videoId
            // The constructor's sid is used unless it equals the player's global service id, in
            // which case the media's own service id is used.
            serviceId = if (sid != Player.instance.serviceId) {
                sid
            } else {
                mediaMeta.serviceId
            }

            // The pt entry is kept only when it has a uri; without it, or without a non-empty
            // video id, playTimeData stays null and the listener stays inert for this media.
            if (mediaApi.pt != null && mediaApi.pt?.uri != null) {
                apiInfo = mediaApi.pt
            }

            val videoId = videoId
            val playTimeUri = apiInfo
            if (videoId == null || videoId.isEmpty() || playTimeUri == null) {
                Logger.debug(TAG, "setUp : disable PctAnalytics!!")
                return
            }
            // The US locale keeps the month abbreviation in English whatever the device language
            // is.
            val startTime = SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.US).format(System.currentTimeMillis())
            val freeYn = metaSource ?: ""
            val serviceId = serviceId
            val playType =
                if (eventSnippet.nextMedia?.concatenatedMedia?.isNotEmpty() == true) "moment"
                else ""
            val callbackData = playTimeUri.callbackData
            playTimeData =
                PlayTimeData(videoId = videoId,
                    serviceId = serviceId,
                    playType = playType,
                    freeYn = freeYn,
                    callbackData = callbackData,
                    playTime = startTime)
            // Play API time is the time from eventSnippet.playApiStartTime until now.
            playTimeData?.markPlayApiTime(System.currentTimeMillis() - eventSnippet.playApiStartTime)
            markScreenMode(eventSnippet)
            markViewMode(eventSnippet)
            val mediaStreamSet = mediaStreamSets.firstOrNull()
            val streamSource = mediaStreamSet?.streams?.firstOrNull()
            // playTimeData already exists here, so reporting still happens, only without cdn,
            // protocol and duration from setUp.
            if (streamSource == null) {
                Logger.error(TAG, "setUp : media has no mediastream", IllegalStateException("media has no mediastream"))
                return
            }
            markCdn(streamSource.uri)
            markProtocol(streamSource.protocol == StreamType.HLS)
            markDuration(duration)
            Logger.debug(TAG, "setUp : pc - ${mediaApi.pc} / pt - ${mediaApi.pt}")
        } ?: Logger.error(TAG, "setUp : media is null. disable PctAnalytics",
            IllegalStateException("media is null. disable PctAnalytics"))
    }

    /**
     * An ad that was not yet archived is replaced and lost; when reporting is disabled, nothing is
     * stored.
     */
    private fun newAdStart(@AdTypeDef type: Int) {
        playTimeData ?: return
        Logger.debug(TAG, "newAdStart type : $type")
        adInfo = AdInfo(type)
    }

    private fun addAdInfo() {
        playTimeData?.apply {
            adInfo?.also {
                adli.add(it)
                Logger.debug(TAG, "addAdInfo list : $adli")
                adInfo = null
            }
        }
    }

    /**
     * When no segment is open, for example after addQualityInfo archived it, a new one is created
     * under lastQualityName and its clock is started.
     */
    private fun restartWatchTime() {
        playTimeData ?: return

        Logger.debug(TAG, "restartWatchTime")
        qualityInfo?.also {
            it.restartWatchTime()
        } ?: run {
            qualityInfo = QualityInfo(lastQualityName).apply {
                restartWatchTime()
            }
        }
    }

    private fun markWatchTime() {
        playTimeData ?: return
        qualityInfo?.also {
            it.markWatchTime()
            Logger.debug(TAG, "markWatchTime total: ${it.wt}")
        }
    }

    /**
     * markWatchTime runs before archiving so the running segment's time up to now is included; the
     * slot is then emptied for the next segment.
     */
    private fun addQualityInfo() {
        playTimeData?.apply {
            qualityInfo?.also { quality ->
                markWatchTime()
                if (quality.qualityName.isEmpty()) {
                    quality.qualityName = lastQualityName
                }
                Logger.debug(TAG, "addQualityInfo : $quality")
                ql.add(quality)
                Logger.debug(TAG, "addQualityInfo total list : $ql")
                qualityInfo = null
            }
        }
    }

    private fun markDuration(duration: Long) {
        playTimeData?.also {
            Logger.debug(TAG, "markDuration : $duration")
            it.markDuration(duration)
        }
    }

    private fun markCdn(uri: Uri) {
        playTimeData?.also {
            Logger.debug(TAG, "markCdn : ${uri.host}")
            // A uri without a host stores an empty cdn and logs an error; the apply block returns
            // the empty string itself.
            it.cdn = uri.host ?: "".apply {
                Logger.error(TAG, "markCdn : Invalid Uri $uri", IllegalStateException("Invalid Uri $uri"))
            }
        }
    }

    private fun markErrorCode(errorCode: String?) {
        playTimeData?.also {
            Logger.debug(TAG, "markErrorCode : $errorCode")
            // Only the latest error code is kept, and a null code is stored as an empty string.
            it.ec = errorCode ?: ""
        }
    }

    private fun markPostSnapshot(playTimeData: PlayTimeData) {
        // ns is 2 on Wi-Fi and 1 on mobile data; with neither, the earlier value stays. This is
        // called only just before a report is posted.
        if (isWifiConnected(context)) {
            playTimeData.ns = 2
        } else if (isMobileDataConnected(context)) {
            playTimeData.ns = 1
        }
        playTimeData.u = Player.instance.uid
    }

    private fun markProtocol(isHls: Boolean) {
        playTimeData?.also {
            // Protocol code 3 stands for HLS and 1 for any other stream type.
            it.prtc = if (isHls) 3 else 1
            Logger.debug(TAG, "markProtocol : ${it.prtc}")
        }
    }

    private fun markScreenMode(eventSnippet: EventSnippet) {
        playTimeData?.also {
            // The screen mode code is preferred, and the display mode code is used only when there
            // is no screen mode.
            it.sm = eventSnippet.screenMode?.code ?: eventSnippet.displayMode?.code
            Logger.debug(TAG, "markScreenMode : ${it.sm}")
        }
    }

    private fun markViewMode(eventSnippet: EventSnippet) {
        playTimeData?.also {
            it.vm = eventSnippet.viewMode?.code
            Logger.debug(TAG, "markViewMode : ${it.vm}")
        }
    }

    @SuppressLint("CheckResult")
    private fun sendPT(eventSnippet: EventSnippet) {
        if (apiInfo == null) {
            Logger.debug(TAG, "sendPT: playTimeUri is null..... skip.")
            return
        }

        if (playTimeData == null) {
            Logger.debug(TAG, "sendPT: playTimeData is null..... skip.")
            return
        }
        // Without a tid in callbackData the cache is queried with an empty key, and a successful
        // send is never recorded for it.
        val tid = apiInfo?.callbackData?.get("tid") ?: ""
        // the play time of this tid may already have been reported
        val isSent = QoeStateCache.instance.get(tid)?.isPtSent ?: false
        if (isSent) {
            Logger.debug(TAG, "sendPT: tid=$tid, isSent=$isSent")
            return
        }

        if (sendingInProgress) {
            return
        }
        sendingInProgress = true

        // The order matters: archive the open ad, close the watch time, refresh the quality name
        // from the stream, then archive the quality, so the last segment counts toward the total.
        addAdInfo()
        markWatchTime()
        eventSnippet.streamSource?.apply {
            lastQualityName = videoQuality?.name ?: lastQualityName
        }
        addQualityInfo()

        val playTimeData = playTimeData!!
        var total = 0L
        // Sums watch time over all archived segments; for example 1200 + 1500 = 2700 against an
        // offset of 3000 skips the send and keeps the lists, so a later call sums them again.
        for (i in playTimeData.ql) {
            total += i.wt
        }
        if (total < ptThresholdMs) {
            Logger.debug(TAG, "sendPT wt less than threshold..... $total < $ptThresholdMs skip.")
            sendingInProgress = false
        } else if (playTimeData.adli.isEmpty() && playTimeData.ql.isEmpty()) {
            Logger.debug(TAG, "sendPT data was sent..... skip.")
            sendingInProgress = false
        } else {
            Logger.debug(TAG, "sendPT gogogo~~~~~!!")
            markPostSnapshot(playTimeData)
            val playTimeModel = PlayTime().apply {
                // The report holds a deep copy, so clearing ql and adli right after does not empty
                // the body being posted; other fields of playTimeData stay for later reports.
                infos.add(playTimeData.deepCopy())
            }
            playTimeData.adli.clear()
            playTimeData.ql.clear()
            val fullUrl = apiInfo!!.uri.toString()

            sendPT(PctModelWrapper(fullUrl, playTimeModel), tid)
        }
    }

    @SuppressLint("CheckResult")
    private fun sendPT(playTime: PctModelWrapper, tid: String) {
        // The report is flattened with the class's gson together with its callback data and sent
        // as the single form field p.
        val data =
            flatCallbackData(playTime.data, gson)
        // retry(3) resubscribes up to three more times after a failure before the error callback
        // runs.
        Http.post(url = addPop(playTime.fullUrl),
            headers = Http.headers(userAgent = Player.instance.userAgent,
                contentType = "application/x-www-form-urlencoded"),
            body = Http.formBody("p" to data),
            tag = "PlayTimeAnalytics")
            .executeAsSingle()
            .retry(3)
            .ioToUiSingle()
            .subscribe({
                sendingInProgress = false
                // Success sets isPtSent on an existing cache entry for the tid, and the check at
                // the start of sendPT then blocks a second report for it.
                if (tid.isNotEmpty()) {
                    QoeStateCache.instance.get(tid)?.isPtSent = true
                }
                Logger.debug(TAG, "sendPT success")
            }, { error ->
                sendingInProgress = false
                Logger.error(TAG, "sendPT error : ${error.message}", error)
            })
    }

    companion object {
        private const val TAG = "PlayTimeAnalytics"
        /**
         * Serialization skips fields chosen by GsonExclusionStrategy, and lenient mode relaxes
         * JSON parsing rules.
         */
        private val gson =
            GsonBuilder().addSerializationExclusionStrategy(GsonExclusionStrategy()).setLenient().create()
    }
}
