/*
 * Gson serializer that writes a PlayTime as a JSON tree with a fresh default Gson. That Gson skips
 * PT_GSON's exclusion strategy and registered adapters.
 */
package com.naver.prismplayer

import com.naver.prismplayer.analytics.pcpt.model.PlayTime
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
internal object PtGsonSerializer : JsonSerializer<PlayTime> {
    override fun serialize(
        src: PlayTime?,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement? = Gson().toJsonTree(src)
}
