/*
 * Gson deserializer that turns a JSON string into the enum constant whose name matches it exactly.
 */
package com.naver.prismplayer.api.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EnumSerializer<E : Enum<E>>(private val enumClass: Class<E>) : JsonDeserializer<E?> {

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): E? {
        val value = jsonElement.asString
        // Matching is case-sensitive, and no match or a class with no enum constants yields null
        // instead of an exception.
        enumClass.enumConstants?.forEach {
            if (value == it.name) {
                return it
            }
        }
        return null
    }
}
