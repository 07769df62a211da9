/*
 * Maps a query name to its first value from the Uri, UTF-8 encoded when asked.
 */
package com.naver.prismplayer.api

import android.net.Uri
import java.net.URLEncoder

internal class QueryParamMapper(
  private val uri: Uri,
  private val encodeQueries: Boolean
) : (String) -> Pair<String, String>? {
  /**
   * Returns null when the name has no values, so the caller's mapNotNull skips it.
   */
  override fun invoke(query: String) = uri.getQueryParameters(query)
    ?.takeIf { it.isNotEmpty() }
    ?.let { values ->
      query to (if (encodeQueries) {
        URLEncoder.encode(values.first(), "UTF-8")
      } else {
        values.first()
      })
    }
}
