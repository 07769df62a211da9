/*
 * Returns the live playback HmacUri for an API stage, each built lazily once from a NativeSupport
 * key.
 */
package com.naver.prismplayer.api

import app.media.ApiConfig
import app.util.HmacUri
import app.util.parseUriOrEmpty
import com.naver.prismplayer.nativesupport.NativeSupport

object LivePlaybackUri {
  private val DEV: HmacUri by lazy {
    // Development gets a null HMAC source, while STAGE and RELEASE share HmacKey::getREAL.
    HmacUri(NativeSupport.getKey(context, 62).parseUriOrEmpty(), null as String?)
  }
  private val STAGE: HmacUri by lazy {
    HmacUri(NativeSupport.getKey(context, 63).parseUriOrEmpty(), HmacKey::getREAL)
  }
  private val RELEASE: HmacUri by lazy {
    HmacUri(NativeSupport.getKey(context, 64).parseUriOrEmpty(), HmacKey::getREAL)
  }

  internal fun uriOf(apiStage: ApiConfig.ApiStage): HmacUri {
    // Every stage other than DEVELOPMENT and CANDIDATE resolves to RELEASE.
    return when (apiStage) {
      ApiConfig.ApiStage.DEVELOPMENT -> DEV
      ApiConfig.ApiStage.CANDIDATE -> STAGE
      else -> RELEASE
    }
  }
}
