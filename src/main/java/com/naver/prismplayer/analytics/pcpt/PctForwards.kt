package com.naver.prismplayer.analytics.pcpt

import ads.AdEvent
import ads2.Track
import ads2.VideoQuality
import app.gl.DisplayMode
import app.media.ContextConfig
import app.media.Media

/** The names PlayTimeAnalytics reads, over the listed classes' members. */

/** A quality's name: its track id (a stream's video quality carries the same id). */
internal val Track.name: String get() = id

internal val VideoQuality.name: String get() = id

/** The display mode's code for the screen-mode fallback: its constant's name. */
internal val DisplayMode.code: String get() = name

/** An ad event's values (adSchedulePhaseRoll ...): its ad data. */
internal val AdEvent.extras: Map<String, String> get() = adData

/** The media's duration in ms. */
internal val Media.duration: Long get() = durationInMsec

/** The id the play time names its user by: this install's stored id. */
internal val ContextConfig.uid: String get() = storageKey
