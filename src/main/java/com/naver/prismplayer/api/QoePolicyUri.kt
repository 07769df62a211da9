/*
 * Supplies a QoE policy URI for each API stage plus two mock strings, each read lazily once from
 * NativeSupport keys.
 */
package com.naver.prismplayer.api

import android.net.Uri
import app.media.ApiConfig
import app.util.parseUriOrEmpty
import com.naver.prismplayer.nativesupport.NativeSupport

object QoePolicyUri {
  private val DEV: Uri by lazy { NativeSupport.getKey(context, 65).parseUriOrEmpty() }
  private val STAGE: Uri by lazy { NativeSupport.getKey(context, 66).parseUriOrEmpty() }
  private val REAL: Uri by lazy { NativeSupport.getKey(context, 67).parseUriOrEmpty() }

  /**
   * A null key yields the empty string here rather than null.
   */
  val MOCK_QUALITY: String by lazy { NativeSupport.getKey(context, 68) ?: "" }
  val MOCK_ERROR: String by lazy { NativeSupport.getKey(context, 69) ?: "" }

  fun uriOf(apiStage: ApiConfig.ApiStage): Uri {
    // Stages other than DEVELOPMENT and CANDIDATE resolve to REAL.
    return when (apiStage) {
      ApiConfig.ApiStage.DEVELOPMENT -> DEV
      ApiConfig.ApiStage.CANDIDATE -> STAGE
      else -> REAL
    }
  }
}
