/*
 * Formats a query pair as "name=value", or as just "name" when the value is empty.
 */
package com.naver.prismplayer.api

internal object QueryPairFormatter : (Pair<String, String>) -> CharSequence {
  override fun invoke(p: Pair<String, String>) = buildString {
    append(p.first)
    if (p.second.isNotEmpty()) append('=').append(p.second)
  }
}
