/*
 * Keeps one lazily created HmacUri per API stage, each made from a native key lookup plus a
 * supplier for its HMAC key. uriOf picks one by stage.
 */
package com.naver.prismplayer.api

import com.naver.prismplayer.nativesupport.NativeSupport
import app.media.ApiConfig
import app.util.HmacUri
import app.util.parseUriOrEmpty

object AudioInfoUri {
    private val DEV by lazy {
        HmacUri(NativeSupport.getKey(context, 59).parseUriOrEmpty()) { HmacKey.getDEV() }
    }
    private val STAGE by lazy {
        HmacUri(NativeSupport.getKey(context, 60).parseUriOrEmpty()) { HmacKey.getREAL() }
    }
    private val REAL by lazy {
        HmacUri(NativeSupport.getKey(context, 61).parseUriOrEmpty()) { HmacKey.getREAL() }
    }
    /**
     * RELEASE maps to REAL and CANDIDATE to STAGE. Each HmacUri is built on its first request.
     */
    internal fun uriOf(apiStage: ApiConfig.ApiStage) = when (apiStage) {
        ApiConfig.ApiStage.RELEASE -> REAL
        ApiConfig.ApiStage.CANDIDATE -> STAGE
        ApiConfig.ApiStage.DEVELOPMENT -> DEV
    }
}
