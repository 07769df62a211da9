/*
 * Posts a play-count request to the media's play-count API once non-ad playback progress reaches
 * the offset that API gives. onInit runs setUp, which resets the API info and then records the
 * video id, the service id and the API details from the snippet's media. onProgress passes each
 * non-ad snippet to sendPlayCount. That method builds a PlayCount, flattens it into a form body
 * with the shared Gson and posts it asynchronously. An in-flight flag and a per-tid flag in
 * QoeStateCache stop further posts while a request is pending or after one has succeeded.
 */
package com.naver.prismplayer.analytics.pcpt

import android.content.Context

import app.media.ApiConfig

import analytics2.AnalyticsEventListener
import analytics2.EventSnippet
import analytics2.QoeStateCache

import com.naver.prismplayer.analytics.pcpt.model.PctModelWrapper
import com.naver.prismplayer.analytics.pcpt.model.PlayCount
import com.naver.prismplayer.analytics.pcpt.model.flatCallbackData
import com.naver.prismplayer.api.Http
import com.naver.prismplayer.api.addPop
import com.naver.prismplayer.api.strategy.GsonExclusionStrategy

import com.google.gson.GsonBuilder
import logging.Logger2

import io.reactivex.Single
import app.player.Player.companion as Player

import util.ioToUiSingle

class PlayCountAnalytics(private val context: Context, private val sid: Int) : AnalyticsEventListener {

    /**
     * Set before posting and cleared in both subscribe callbacks, so progress events that arrive
     * during a request do not start a second post.
     */
    private var sendingInProgress = false
    /**
     * Stays null unless setUp finds a play-count API with a URI, and while it is null
     * sendPlayCount returns early.
     */
    private var apiInfo: ApiConfig.UriDetail? = null
    private var videoId: String? = null
    private var serviceId: Int = sid

    private fun sendPlayCount(eventSnippet: EventSnippet) {
        // Progress before the API offset is ignored: with offsetMs2 of 3000, a snippet at 2500 ms
        // returns here and one at 3000 ms goes on.
        if (eventSnippet.playingTime < getOffsetMs()) {
            return
        }

        val apiInfo = apiInfo ?: return
        val videoId = videoId ?: return
        val tid = apiInfo.callbackData2?.get("tid") ?: ""
        // A missing cached state does not block sending; only a state already marked pcSent does.
        val qoeState = QoeStateCache.instance.get(tid)
        if (qoeState?.pcSent == true) {
            return
        }

        if (sendingInProgress) {
            return
        }
        sendingInProgress = true
        Logger2.d(TAG, "sendPC...")

        val uri = apiInfo.uri.toString()
        val serviceId = serviceId
        val cp = Player.config.cp
        val vm = eventSnippet.viewMode?.code
        // Falls back to the default screen mode when no current screen mode is set.
        val sm = eventSnippet.screenMode?.code ?: eventSnippet.defaultScreenMode?.code
        val cmType = if (eventSnippet.currentMedia?.concatenatedMedia.isNullOrEmpty()) "" else "moment"
        // An empty device code is sent as null instead.
        val deviceCode = Player.config.deviceCode?.takeIf { it.isNotEmpty() }
        val temperature = eventSnippet.temperature?.code
        val callbackData = apiInfo.callbackData2

        val playCount = PlayCount(videoId,
            "in",
            serviceId = serviceId,
            cp = cp,
            vm = vm,
            sm = sm,
            cmType = cmType,
            deviceCode = deviceCode,
            temperature = temperature,
            callbackData = callbackData
        )

        val sendingSingle = Single
                .just(PctModelWrapper(uri, playCount))
                .flatMap { pctModelWrapper ->
                    val url = addPop(pctModelWrapper.fullUrl)
                    val headers = Http.headers(Player.config.userAgent, "application/x-www-form-urlencoded")
                    // The model and its callback data are flattened by flatCallbackData into the
                    // single form field p.
                    val body = Http.formBody("p" to flatCallbackData(pctModelWrapper.data, gson))
                    return@flatMap Http.post(url, headers = headers,
                        body = body, tag = TAG).executeAsSingle()
                }

        sendingSingle.ioToUiSingle()
                .subscribe({
                    // The flag is cleared on success and on error alike, so a failed post lets a
                    // later progress event retry, while only a success sets pcSent.
                    sendingInProgress = false
                    QoeStateCache.instance.get(tid)?.pcSent = true
                    Logger2.i(TAG, "sendPC success : $it")
                }, {
                    sendingInProgress = false
                    Logger2.w(TAG, "sendPC error : ${it.message}", it)
                })
    }

    private fun getOffsetMs(): Long {
        // Without API info the offset is 0, so the playing-time check passes for any non-negative
        // value.
        return apiInfo?.offsetMs2 ?: 0
    }

    private fun setUp(eventSnippet: EventSnippet) {
        // Cleared first so that media with no usable API leaves sending disabled instead of
        // reusing the previous media's API.
        apiInfo = null

        val media = eventSnippet.media
        if (media != null) {
            this.videoId = media.mediaMeta.videoId
            // If sid equals the player's configured service id, the media's own service id is
            // used; otherwise sid wins, e.g. sid 200 against config 100 keeps 200.
            this.serviceId = if (sid == Player.config.serviceId) {
                media.mediaMeta.serviceId
            } else {
                sid
            }
            media.mediaApi.playCountApi?.let {
                if (it.uri != null) {
                    apiInfo = media.mediaApi.playCountApi
                }
            }

            if (videoId.isNullOrEmpty() || apiInfo == null) {
                Logger2.i(TAG, "setUp : disable PlayCountAnalytics!!")
                return
            }

            if (media.mediaStreamSets.isEmpty()) {
                Logger2.w(TAG, "setUp : media has no mediaStreamSets", IllegalStateException("media has no mediaStreamSets"))
                return
            }

            Logger2.i(TAG, "setUp : $apiInfo")

        } else {
            Logger2.w(TAG, "setUp : media is null. disable PlayCountAnalytics",
                    IllegalStateException("media is null. disable PlayCountAnalytics"))
        }
    }

    override fun onProgress(eventSnippet: EventSnippet) {
        // Ad progress never triggers a play-count send.
        if (eventSnippet.isAd) {
            return
        }

        sendPlayCount(eventSnippet)
    }

    override fun onInit(eventSnippet: EventSnippet) {
        Logger2.i(TAG, "onInit")

        setUp(eventSnippet)
    }

    companion object {
        private const val TAG = "PlayCountAnalytics"

        /**
         * Shared by all instances to serialize the model, skipping the fields that
         * GsonExclusionStrategy excludes.
         */
        private val gson = GsonBuilder()
                .addSerializationExclusionStrategy(GsonExclusionStrategy())
                .setLenient()
                .create()
    }
}
