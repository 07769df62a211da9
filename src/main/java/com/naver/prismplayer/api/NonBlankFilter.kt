/*
 * A predicate that keeps a string only if it has a non-whitespace character, used to drop blank
 * query names.
 */
package com.naver.prismplayer.api

internal object NonBlankFilter : (String) -> Boolean {
  override fun invoke(p1: String) = p1.isNotBlank()
}
