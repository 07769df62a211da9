/*
 * Gson deserializer that turns JSON into PlayTime with a fresh default Gson. That Gson has none of
 * PT_GSON's exclusion strategy or adapters, so this deserializer is not called again on the same
 * element.
 */
package com.naver.prismplayer

import com.naver.prismplayer.analytics.pcpt.model.PlayTime
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
internal object PtGsonDeserializer : JsonDeserializer<PlayTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PlayTime? = Gson().fromJson(
        json,
        PlayTime::class.java
    )
}
