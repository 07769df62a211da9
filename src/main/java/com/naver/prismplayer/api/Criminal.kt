package com.naver.prismplayer.api

/**
 * An entry of the player's remote deny list (OptionsV1.criminals): an app, by its package name, of
 * a kind ([type], e.g. "screen_recorder" for screen recorders).
 */
class Criminal(val type: String? = null, val packageName: String = "")

/** The entries of [type] (ScreenRecordingDetector takes the "screen_recorder" ones). */
fun filterBy(criminals: List<Criminal>, type: String): List<Criminal> = criminals.filter { it.type == type }
