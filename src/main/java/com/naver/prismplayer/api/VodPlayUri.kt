/*
 * Resolves the play API HmacUri from the API stage, the API version and a region code by choosing
 * among three lazily built maps keyed by stage. Version 3 uses a single map regardless of region.
 * Other versions pick a map by whether the region is Japanese. Each map is built once on first
 * access from NativeSupport keys, and every entry has a null HMAC source.
 */
package com.naver.prismplayer.api

import app.media.ApiConfig
import app.util.HmacUri
import app.util.currentRegionCode
import app.util.isJapaneseCode
import app.util.parseUriOrEmpty
import com.naver.prismplayer.nativesupport.NativeSupport

object VodPlayUri {
  private val playApi2Map by lazy {
    mapOf(
        ApiConfig.ApiStage.DEVELOPMENT to HmacUri(NativeSupport.getKey(context, 50).parseUriOrEmpty(), null as String?),
        ApiConfig.ApiStage.CANDIDATE to HmacUri(NativeSupport.getKey(context, 51).parseUriOrEmpty(), null as String?),
        ApiConfig.ApiStage.RELEASE to HmacUri(NativeSupport.getKey(context, 52).parseUriOrEmpty(), null as String?)
    )
  }

  private val japanPlayApi2Map by lazy {
    mapOf(
        ApiConfig.ApiStage.DEVELOPMENT to
            HmacUri(NativeSupport.getKey(context, 53).parseUriOrEmpty(), null as String?),
        ApiConfig.ApiStage.CANDIDATE to HmacUri(NativeSupport.getKey(context, 54).parseUriOrEmpty(), null as String?),
        ApiConfig.ApiStage.RELEASE to HmacUri(NativeSupport.getKey(context, 55).parseUriOrEmpty(), null as String?)
    )
  }

  private val playApi3Map by lazy {
    mapOf(
        ApiConfig.ApiStage.DEVELOPMENT to HmacUri(NativeSupport.getKey(context, 56).parseUriOrEmpty(), null as String?),
        ApiConfig.ApiStage.CANDIDATE to HmacUri(NativeSupport.getKey(context, 57).parseUriOrEmpty(), null as String?),
        ApiConfig.ApiStage.RELEASE to HmacUri(NativeSupport.getKey(context, 58).parseUriOrEmpty(), null as String?)
    )
  }

  /**
   * Looks up version 2 with the default currentRegionCode(), so the result can change with the
   * region. It returns null when the stage is not a key of the chosen map.
   */
  fun hmacOf(apiStage: ApiConfig.ApiStage): String? = uriOf(apiStage, 2)?.hmac

  /**
   * 재생 API의 version 및 region code(KR/JP)에 따라서 Play API URI를 반환합니다.
   */
  fun uriOf(
      apiStage: ApiConfig.ApiStage,
      version: Int,
      region: String? = currentRegionCode()
  ): HmacUri? {
    // Version is compared only to 3; for example, version 1 or 2 with a Japanese region reads
    // japanPlayApi2Map.
    return if (version == 3) {
      playApi3Map[apiStage]
    } else if (region.isJapaneseCode()) {
      japanPlayApi2Map[apiStage]
    } else {
      playApi2Map[apiStage]
    }
  }
}
