@file:JvmName("PlayApiErrorKt")

package com.naver.prismplayer.api.playinfo

import app.player.ErrorCode
import app.player.PlayerErrorsKt
import app.player.PlayerException
import app.player.toException

/**
 * The player error of a play API error name ("NO_VIDEO", "EXPIRED_KEY" ...): the Api.Play code whose label
 * is "Api.Play.<name>" in the player's error table, Api.Play.UNKNOWN (2100) for a name it does not hold.
 */
@JvmOverloads
fun playApiErrorOf(errorCode: String, message: String? = null): PlayerException {
    val label = "Api.Play.$errorCode"
    val codes = PlayerErrorsKt.getErrorCodes()
    val index = (0 until codes.size()).firstOrNull { codes.valueAt(it) == label }
    val code = if (index != null) codes.keyAt(index) else ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.code2100
    return code.toException(message ?: errorCode)
}
