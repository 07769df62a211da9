/*
 * Fills in a missing ad request on a Media and wraps configured URIs as HmacUri.
 */
package com.naver.prismplayer.api

import android.net.Uri
import app.media.ApiConfig
import app.media.Media
import app.media.MediaAdRequest
import app.util.HmacUri
import com.naver.prismplayer.api.playinfo.adSystemOf

fun Media.overrideAdRequestIfEmpty(
  adInformation: String?,
  adTagUrl: String?
): Media {
  // Returns this unchanged when there is no tag URL, or when an ad request already exists and is
  // not empty.
  return if (adTagUrl.isNullOrEmpty() || (mediaAdRequest != null && mediaAdRequest?.isEmpty() != true)) this
  else toBuilder().mediaAdRequest(
      MediaAdRequest(adSystemOf(adInformation), adTagUrl)
  ).build()
}

fun ApiConfig.UriDetail.toHmacUri(): HmacUri? {
  // An empty Uri maps to null.
  return uri.takeIf { it != Uri.EMPTY }?.let { HmacUri(it, hmac) }
}
