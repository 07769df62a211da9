package com.naver.prismplayer.analytics.qoe

import ads.AdInfo2
import analytics2.EventSnippet
import app.media.MultiTrack
import app.player.PlayerException

/**
 * One event of a QoE log: [eventType] (PLAYER, STATUS, AD, ERROR or LOADING), its [name] and [value], at the
 * media time [mediaTime] and the wall-clock time [logTime] (ms). QoeAnalyticsImpl makes one per change and
 * fills it with one of the apply calls below; a newer STATUS of the size and orientation names ("vw", "vh", "vpw",
 * "vph", "vo") replaces the older ones of the log. The names and values
 * are those of the calls QoeAnalyticsImpl makes and the status fields they mirror.
 */
class Event(var mediaTime: Long = 0L) {
    var logTime: Long = now()
    var eventType: String = ""
    var name: String = ""
    var value: Any? = null

    private fun set(eventType: String, name: String, value: Any? = null) {
        this.eventType = eventType
        this.name = name
        this.value = value
    }

    private fun status(name: String, value: Any?) = set("STATUS", name, value)

    fun applyInit(eventSnippet: EventSnippet, live: Boolean) = set("PLAYER", "init", eventSnippet.playAction?.name ?: if (live) "LIVE" else "VOD")
    fun applyInitLive(live: Boolean) = status("live", live)
    fun applyIdle() = set("PLAYER", "idle")
    fun applyStop() = set("PLAYER", "stop")
    fun applyPlaybackStatus(status: String) = status("st", status)
    fun applySeekStarted(position: Long) = set("PLAYER", "seek", position)
    fun applySeekFinished() = set("PLAYER", "seeked")
    fun initialLoading(end: Boolean = false) = set("LOADING", if (end) "end" else "start")

    fun applyPortrait() = status("vo", "PORTRAIT")
    fun applyLandscape() = status("vo", "LANDSCAPE")
    fun applyScreen(screenMode: String) = status("sm", screenMode)
    fun playMode(mediaTab: String) = status("mt", mediaTab)
    fun vr(vr: Boolean) = status("vr", vr)
    fun applyWidth(width: Int) = status("vw", width)
    fun applyHeight(height: Int) = status("vh", height)
    fun applyViewportWidth(width: Int) = status("vpw", width)
    fun applyViewportHeight(height: Int) = status("vph", height)
    fun applyVideoTrack(number: Int) = status("vbn", number)
    fun applyAudioTrack(number: Int) = status("abn", number)
    fun applyVideoSnippet(eventSnippet: EventSnippet) = status("res", eventSnippet.videoTrack?.resolution)
    fun applyFrameRate(frameRate: Int) = status("fr", frameRate)
    fun applySpeed(eventSnippet: EventSnippet) = status("spd", eventSnippet.playbackSpeed)
    fun applyVolume(level: Int) = status("vol", level)
    fun subtitle(locale: String?) = status("sub", locale)
    fun subtitleType(type: String?) = status("subt", type)
    fun applyMultiTrack(multiTrack: MultiTrack) = status("mtc", multiTrack.id)
    fun applyLoudness(integratedLoudness: Float, loudnessDifference: Float) =
        status("loud", listOf(integratedLoudness.toLong(), loudnessDifference.toLong()))
    fun applyPumping(pumpingValue: Float) = status("pump", pumpingValue.toLong())

    fun applyAdInfo(time: Long, adInfo: AdInfo2) {
        logTime = time
        set("AD", "load", adInfo.loadTime)
    }

    fun applyAdStart(time: Long) {
        logTime = time
        set("AD", "start")
    }

    fun applyAdCompleted() = set("AD", "complete")
    fun applyAdSkipped() = set("AD", "skip")
    fun applyAdError() = set("AD", "error")

    fun applyError(error: PlayerException) = set("ERROR", "error", error.codeString)
    fun applyError2(error: Throwable) = set("ERROR", "recovered", error.javaClass.simpleName)

    override fun toString() = "Event($eventType.$name=$value @$mediaTime)"
}
