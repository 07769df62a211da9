/*
 * Gson exclusion rule that drops every field carrying the Exclude annotation and never skips a
 * whole class.
 */
package com.naver.prismplayer.api.strategy

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.naver.prismplayer.annotation.Exclude

class GsonExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false

    override fun shouldSkipField(f: FieldAttributes?): Boolean =
            f?.getAnnotation(Exclude::class.java) != null
}
