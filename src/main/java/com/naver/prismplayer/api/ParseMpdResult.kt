/*
 * Turns a (status, body) pair into an MPD. The status code is ignored, and an empty body throws an
 * UNKNOWN play API error instead of parsing.
 */
package com.naver.prismplayer.api

import com.naver.prismplayer.api.playinfo.dash.MPD
import com.naver.prismplayer.api.playinfo.dash.MPDParser
import com.naver.prismplayer.api.playinfo.playApiErrorOf
import io.reactivex.functions.Function
import app.player.PlayerException

internal object ParseMpdResult : Function<Pair<Int, String>, MPD> {
    @Throws(PlayerException::class)
    override fun apply(result: Pair<Int, String>): MPD {
        if(result.second.isEmpty()) throw playApiErrorOf("UNKNOWN")
        return MPDParser().parse("", result.second)
    }
}
