package com.naver.prismplayer

import com.naver.prismplayer.analytics.pcpt.model.PlayTime
import java.lang.reflect.Type
import gson.Gson
import gson.JsonElement
import gson.JsonSerializationContext
import gson.JsonSerializer

/**
 * A plain Gson avoids recursing into this serializer. A null src gives JsonNull.
 */
internal object PtGsonSerializer : JsonSerializer<PlayTime> {
    override fun serialize(
        src: PlayTime?,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement? = Gson().toJsonTree(src)
}
